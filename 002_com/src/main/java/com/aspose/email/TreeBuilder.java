/*
 * Turns a flat list of parsed ranges into a nested tree. Text nodes and records pass through,
 * while each container opens a section that collects the items after it until a NameNode with a
 * matching name closes it, and nested containers recurse. resolve and resolveSection share one
 * list index through a one-element array, so after a section returns, the outer loop resumes after
 * its closing item. A stray NameNode, an unknown item type or an unclosed section raises a
 * SyntaxException carrying that item's start and end.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;

class TreeBuilder
{
    ///#region Fields
    private final IntRangeList nodes;
    ///#endregion

    ///#region Constructors
    public TreeBuilder(IntRangeList nodes)
    {
        this.nodes = nodes;
    }
    ///#endregion

    ///#region Methods
    public final IntRangeList resolve()
    {
        IntRangeList result = new IntRangeList();

        for (int i = 0; i < this.nodes.size(); i++)
        {
            IntRange item = this.nodes.get_Item(i);

            if (CastHelper.isInstance(item, TextNode2.class))
            {
                result.add(item);
            }
            else if (CastHelper.isInstance(item, IntRangeRecord.class))
            {
                result.add(item);
            }
            else if (CastHelper.isInstance(item, ContainerNode.class))
            {
            	// The index is boxed so that resolveSection can advance it. It comes back pointing
            	// at the closing NameNode, which the loop's i++ then steps over.
            	int[] pos = new int[]{i};
            	
                result.add(resolveSection((ContainerNode)item, pos));
                
                i = pos[0];
            }
            else if (CastHelper.isInstance(item, NameNode.class))
            {
                // At top level a NameNode has no open section to close.
                throw new SyntaxException(
                    StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ((NameNode)item).getName(), StringDecoder.decode(new byte[]{})}),
                    item.getStart(),
                    item.getEnd()
                    );
            }

            else
            {
                throw new SyntaxException(
                    StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectComparer.getType(item).toString()}),
                    item.getStart(),
                    item.getEnd()
                    );
            }
        }

        return result;
    }

    private ContainerNode resolveSection(ContainerNode section, int[] pos)
    {
        // A marked section is returned as is, without consuming any items after it.
        if (section.isMarked())
        {
            return section;
        }

        // An unnamed section is replaced by a LinkedContainer over the same range, whose target is
        // looked up in the original section's entries.
        if (StringUtils.compare(section.getName(), "", true) == 0)
        {
            section = new LinkedContainer(
                section.getStart(), 
                section.getEnd(),
                section.findEntry(StringDecoder.decode(new byte[]{})));
        }

        // Children go to current, which can move to a linked container, while section stays the
        // node whose name the closing NameNode must match.
        ContainerNode current = section;

        // Continue from the next one.
        pos[0]++;

        for (; pos[0] < this.nodes.size(); pos[0]++)
        {
            IntRange item = this.nodes.get_Item(pos[0]);

            if (CastHelper.isInstance(item, TextNode2.class))
            {
                current.getChildren().add(item);
            }
            else if (CastHelper.isInstance(item, IntRangeRecord.class))
            {
                current.getChildren().add(item);
            }
            else if (CastHelper.isInstance(item, ContainerNode.class))
            {
                ContainerNode container = (ContainerNode)item;

                // These two name checks move collection to another container. current must already
                // be a LinkedContainer, which gets the new container as its parent, and that
                // container then receives the following children.
                if (StringUtils.compare(container.getName(), StringDecoder.decode(new byte[]{}), true) == 0)
                {
                    LinkedContainer section2 = CastHelper.asType(current, LinkedContainer.class);

                    if (section2 == null)
                    {
                        throw new SyntaxException(
                            StringDecoder.decode(new byte[]{}),
                            container.getStart(),
                            container.getEnd());
                    }

                    section2.setParent(container);

                    current = container;
                }
                else if (StringUtils.compare(container.getName(), StringDecoder.decode(new byte[]{}), true) == 0)
                {
                    LinkedContainer section2 = CastHelper.asType(current, LinkedContainer.class);

                    if (section2 == null)
                    {
                        throw new SyntaxException(
                            StringDecoder.decode(new byte[]{}),
                            container.getStart(),
                            container.getEnd());
                    }

                    // This case links a new LinkedContainer built from the container's range and
                    // its looked-up entry, not the container itself.
                    ContainerNode container2 = new LinkedContainer(container.getStart(), 
                        container.getEnd(),
                        container.findEntry(StringDecoder.decode(new byte[]{})));

                    section2.setParent(container2);

                    current = container2;
                }
                else
                {
                    // Any other container is resolved recursively with the same index, so its
                    // items and closing NameNode are consumed before this loop continues.
                    container = resolveSection(container, pos);
                    current.getChildren().add(container);
                }
            }

            else if (CastHelper.isInstance(item, NameNode.class))
            {
                NameNode name = (NameNode)item;

                // The closer is compared case-insensitively with section rather than current, so a
                // chain of linked containers is closed by the original section's name.
                if (StringUtils.compare(section.getName() , name.getName(), true) == 0)
                {
                    return section;
                }

                // A NameNode that closes a different section means the nesting is wrong.
                throw new SyntaxException(
                    StringUtils.concat(new String[]{}),
                    item.getStart(),
                    item.getEnd()
                    );
            }
            else
            {
                throw new SyntaxException(
                    StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectComparer.getType(item).toString()}),
                    item.getStart(),
                    item.getEnd()
                    );
            }
        }

        // Running off the end of the list means this section was never closed.
        throw new SyntaxException(
            StringUtils.concat(new String[]{}),
            section.getStart(),
            section.getEnd()
            );
    }
    ///#endregion
}
