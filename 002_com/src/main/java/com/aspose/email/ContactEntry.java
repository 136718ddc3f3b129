package com.aspose.email;

/**
 * One entry of the server's address list (GAL) as the Exchange client reads it: eleven text values
 * in the order of the client's property definitions.
 */
class ContactEntry
{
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

	String getValueA()
	{
		return valueA;
	}

	void setValueA(String value)
	{
		valueA = value;
	}

	String getValueB()
	{
		return valueB;
	}

	void setValueB(String value)
	{
		valueB = value;
	}

	String getValueC()
	{
		return valueC;
	}

	void setValueC(String value)
	{
		valueC = value;
	}

	String getValueD()
	{
		return valueD;
	}

	void setValueD(String value)
	{
		valueD = value;
	}

	String getValueE()
	{
		return valueE;
	}

	void setValueE(String value)
	{
		valueE = value;
	}

	String getValueF()
	{
		return valueF;
	}

	void setValueF(String value)
	{
		valueF = value;
	}

	String getValueG()
	{
		return valueG;
	}

	void setValueG(String value)
	{
		valueG = value;
	}

	String getValueH()
	{
		return valueH;
	}

	void setValueH(String value)
	{
		valueH = value;
	}

	String getValueI()
	{
		return valueI;
	}

	void setValueI(String value)
	{
		valueI = value;
	}

	String getValueJ()
	{
		return valueJ;
	}

	void setValueJ(String value)
	{
		valueJ = value;
	}

	String getValueK()
	{
		return valueK;
	}

	void setValueK(String value)
	{
		valueK = value;
	}
}
