/*
 * Value holder built on zmi whose setters are package-private and several getters public. Its
 * toString combines three of its ints, the base text, the TimeSpan and one string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringFunctions;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class zbav extends zmi
{
    private String a;
    private String b;

    public final DateTime e()
    {
        return i;
    }

    /**
     * Copies into the existing DateTime with CloneTo instead of replacing the field, so e() keeps
     * returning the same instance.
     */
    final void a(DateTime value)
    {
        value.CloneTo(i);
    }

    private DateTime i = new DateTime();

    public final String f()
    {
        return a;
    }

    final void a(String value)
    {
        a = value;
    }

    final void b(String value)
    {
        b = value;
    }

    private int c;

    final void e(int value)
    {
        c = value;
    }

    public final TimeSpan g()
    {
        return d;
    }

    /**
     * Like the DateTime setter, this fills the existing TimeSpan so g() keeps returning the same
     * object.
     */
    final void b(TimeSpan value)
    {
        value.CloneTo(d);
    }

    private TimeSpan d = new TimeSpan();

    public final String h()
    {
        return f;
    }

    final void c(String value)
    {
        f = value;
    }

    private String f;

    public final int i()
    {
        return e;
    }

    final void f(int value)
    {
        e = value;
    }

    private int e;

    public final int j()
    {
        return g;
    }

    final void g(int value)
    {
        g = value;
    }

    private int g;

    public final int k()
    {
        return h;
    }

    final void h(int value)
    {
        h = value;
    }

    private int h;

    @Override
    public String toString()
    {
        // Formats j-style values in order: i(), j(), k(), the base class text, a clone of the
        // TimeSpan, and h().
        return StringFunctions.a(zblv.a(new byte[] {}), new Object[] {Integer.valueOf(this.i()), Integer.valueOf(this.j()), Integer.valueOf(this.k()), super.toString(),
                this.g().Clone(), this.h()});
    }
}
