/*
 * Plain holder for eleven string values, each with a getter and a setter that store and return the
 * reference without checks or conversion.
 */
package com.aspose.email;

class StringValueHolder
{
    /**
     * Every field starts null and stays null until its setter runs; the fields are independent, so
     * setting one never touches another.
     */
    private String valueA;
    private String valueB;
    private String valueC;
    private String valueD;
    private String valueE;
    private String valueF;
    private String valueG;
    private String valueH;
    private String valueI;
    private String valueJ;
    private String valueK;
    public final String getValueA() {
        return valueA;
    }
    /**
     * Setters accept null, and each getter returns whatever its setter last stored.
     */
    public final void setValueA(String a) {
        valueA = a;
    }
    public final String getValueB() {
        return valueB;
    }
    public final void setValueB(String b) {
        valueB = b;
    }
    public final String getValueC() {
        return valueC;
    }
    public final void setValueC(String c) {
        valueC = c;
    }
    public final String getValueD() {
        return valueD;
    }
    public final void setValueD(String d) {
        valueD = d;
    }
    public final String getValueE() {
        return valueE;
    }
    public final void setValueE(String e) {
        valueE = e;
    }
    public final String getValueF() {
        return valueF;
    }
    public final void setValueF(String f) {
        valueF = f;
    }
    public final String getValueG() {
        return valueG;
    }
    public final void setValueG(String g) {
        valueG = g;
    }
    public final String getValueH() {
        return valueH;
    }
    public final void setValueH(String h) {
        valueH = h;
    }
    public final String getValueI() {
        return valueI;
    }
    public final void setValueI(String i) {
        valueI = i;
    }
    public final String getValueJ() {
        return valueJ;
    }
    public final void setValueJ(String j) {
        valueJ = j;
    }
    public final String getValueK() {
        return valueK;
    }
    public final void setValueK(String k) {
        valueK = k;
    }
}
