package com.aspose.email;

import com.aspose.email.internal.factory.FactoryRegistry;
import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.util.NumberFormatter;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Struct;

class Node2 extends Struct
{
    private int kind;

    static Node2 empty;

    /** <summary>
     * Whether no kind is set for this node.
     /// </summary>
     */
    final boolean isEmpty()
    {
        return kind == 0;
    }

    /** <summary>
     * The kind of value stored in this node.
     /// </summary>
     */
    /** <summary>
     * Whether the value is the one taken from the enclosing node (type 1).
     /// </summary>
     */
    final boolean isInherited()
    {
        return value.getType() == 1;
    }

    final int getKind()
    {
        return kind;
    }

    /** <summary>
     * The value stored in this node.
     /// </summary>
     */
    private Element2 value;

    final Element2 getValue()
    {
        return value;
    }

    /** <summary>
     * Replaces the stored value with a copy of the provided value.
     /// </summary>
     */
    final void setValue(Element2 source)
    {
        source.copyTo(value);
    }

    /** <summary>
     * Creates a new empty instance.
     /// </summary>
     */
    public Node2()
    {
        value = new Element2();
    }

    /** <summary>
     * Creates a new instance holding a copy of <paramref name="value"/>.
     /// </summary>
     */
    Node2(int kind, Element2 value)
    {
        this.value = new Element2();
        this.kind = kind;
        value.copyTo(this.value);
    }

    /** <summary>
     * Replaces the stored kind and value with the provided ones.
     /// </summary>
     */
    final void set(int value, Element2 enclosingObject)
    {
        kind = value;
        enclosingObject.copyTo(this.value);
    }

    static
    {
        empty = new Node2();
        empty = new Node2();
        FactoryRegistry.register(Node2.class, new ObjectFactory()
        {
            public Node2 create()
            {
                return new Node2();
            }

            @Override
            public Object newInstance()
            {
                return create();
            }
        });
    }


        /** <summary>
         /// Returns a <see cref="T:System.String">String</see> that represents the current Node2.
         /// </summary>
         */
        @Override
        public String toString()
        {
            return StringUtils.concat(new String[]{
                NumberFormatter.format(kind),
                ByteStringDecoder.decode(new byte[]{}), value.toString()});
        }

		/** <summary>
		/// Copies the instance of the Node2 structure to another instance.
		/// </summary>
		 * @param target The target instance of the Node2 structure.
		 */
        public void copyTo(Node2 target)
        {
            target.kind = this.kind;
            this.value.copyTo(target.value);
        }

		/** <summary>
		/// Returns a deep copy of the current instance of the Node2 structure.
		/// </summary>
		 */
        public Node2 deepCopy()
        {
            Node2 target = new Node2();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone()
        {
            return this.deepCopy();
        }

        private boolean isEqualTo(Node2 value)
        {
            return ((value.kind == this.kind) && ObjectComparer.areEqual(value.value, this.value));
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = (prime * result) + this.kind;
            result = (prime * result) + ((this.value == null) ? 0 : this.value.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;

            if (ObjectComparer.referenceEquals(this, obj))
                return true;

            if ((obj instanceof Node2) == false)
                return false;

            return isEqualTo((Node2)obj);
        }

    @Override
    public Object Clone() {
        return deepCopy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Node2)target);
    }
}
