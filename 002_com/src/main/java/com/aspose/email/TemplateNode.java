/*
 * Turns template text into a tree of named nodes. parse lexes and parses the text into node
 * ranges, resolves them with TreeBuilder and wraps the result in a root TemplateNode. Both
 * constructors call buildChildren, which builds child TemplateNodes from matching container nodes.
 * Because the child constructor calls buildChildren too, the whole tree is built during
 * construction.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

class TemplateNode {
    private final String name;
    private final IntRangeList nodes;
    private final TemplateNode parent;
    private Dictionary<String, TemplateNode> children;

    public TemplateNode(final String name, final IntRangeList nodes) {
        this.name = name;
        this.nodes = nodes;
        this.parent = null;

        this.buildChildren();
    }

    public TemplateNode(final String name, final IntRangeList nodes, final TemplateNode parent) {
        this.name = name;
        this.nodes = nodes;
        this.parent = parent;

        this.buildChildren();
    }

    /**
     * Returns null for a null or whitespace-only template. When skipLoneText is true, it also
     * returns null if parsing yields exactly one TextNode2.
     */
    public static TemplateNode parse(final String name, final String template, final boolean skipLoneText) {
        if (template == null || StringUtils.trim(template).length() == 0) {
            return null;
        }

        TemplateLexer lex = new TemplateLexer(template);
        ExpressionParser parser = new ExpressionParser(lex);

        IntRangeList nodes = parser.parse();
        if (skipLoneText && nodes.size() == 1 && CastHelper.isInstance(nodes.get_Item(0), TextNode2.class)) {
            return null;
        }

        // Parsed nodes are rebuilt by TreeBuilder before wrapping, so buildChildren sees the
        // resolved structure.
        TreeBuilder rebuilder = new TreeBuilder(nodes);
        nodes = rebuilder.resolve();

        return new TemplateNode(name, nodes);
    }

    /**
     * Only container nodes whose name matches a decoded string, compared ignoring case, become
     * children; every other node stays only in nodes.
     */
    private void buildChildren() {
        this.children = new Dictionary<String, TemplateNode>(Dictionaries.<String, TemplateNode>getComparer());
        for (IntRange node : this.nodes) {
            ContainerNode container = CastHelper.tryCast(node, ContainerNode.class);
            if (container != null && StringUtils.compare(container.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                NamedNode labelNode = CastHelper.tryCast(
                        container.findEntry(StringDecoder.decode(new byte[]{})), NamedNode.class);

                // A container without a named label entry is keyed as "?". With set_Item, a later
                // child with the same label replaces an earlier one.
                String label = labelNode != null ? labelNode.getLabel() : "?";
                TemplateNode childNode = new TemplateNode(label, container.getChildren(), this);

                children.set_Item(label, childNode);
            }
        }
    }

    public final IntRangeList getNodes() {
        return this.nodes;
    }
}
