/*
 * Renders a parsed template tree to a text writer: writeNodes walks a node list, writing literal
 * text as is, evaluating expression nodes and picking a branch for conditional nodes. Evaluation
 * recurses by node type into scoped variables, reflective member reads and method calls on objects
 * or static types, registered routines, literals, operators and indexing. Errors raised inside
 * evaluate are caught there, written into the output with a position unless suppressErrors is set,
 * and turned into a null result so rendering goes on. currentNode is shared state that each
 * evaluate call overwrites and that positions errors coming from plain runtime exceptions.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class TemplateEvaluator {
	/**
	 * Named routines that FunctionCallNode expressions can call, with keys matched by
	 * Dictionaries.keyComparer().
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<>(
			Dictionaries.keyComparer());
	/**
	 * Variable store read by VariableNode expressions; reset() empties it.
	 */
	private final ScopedVariables scope = new ScopedVariables();
	/**
	 * When true, writeErrorInfo writes nothing, so a failing expression just yields null and
	 * leaves no trace in the output.
	 */
	private boolean suppressErrors;
	private IntRangeRecord currentNode;

	final Dictionary<String, TemplateRoutine> getRoutines() {
		return routines;
	}

	final void reset() {
		scope.clear();
	}

	final void setVariable(
			String name,
			Object value) {
		scope.setVariable(name, value);
	}

	/**
	 * An undefined name does not throw: it returns a formatted string built from the name, so the
	 * unknown variable shows up as text in the output.
	 */
	final Object getVariable(String name) {
		return scope.hasVariable(name) ? scope.getVariable(name)
				: StringExtensions.format(
						EncodedStrings.decode(new byte[] {}),
						new Object[] { name });
	}

	final void writeNodes(
			TextWriter writer,
			IntRangeList ranges) {
		// Nodes are written in list order, and each element must be an IntRange or the cast
		// throws.
		Iterator iterator = ranges.iterator();
		while (iterator.hasNext()) {
			writeNode(writer, (IntRange) iterator.next());
		}
	}

	/**
	 * A node that is none of the three handled kinds writes nothing.
	 */
	protected final void writeNode(
			TextWriter writer,
			IntRange node) {
		TextNode2 textNode = CastHelper.as(node, TextNode2.class);
		if (textNode != null) {
			writeObject(writer, (Object) textNode.getText());
		} else if (CastHelper.is(node, IntRangeRecord.class)) {
			writeEvaluated(writer, (IntRangeRecord) node);
		} else if (CastHelper.is(node, LinkedContainer.class)) {
			writeConditional(writer, (LinkedContainer) node);
		}
	}

	protected final void writeEvaluated(
			TextWriter writer,
			IntRangeRecord node) {
		writeObject(writer, evaluate(writer, node));
	}

	/**
	 * Branches are tried in order and the first type match wins. Because each recursive call
	 * catches its own errors, a failing child reaches its parent as null while the parent keeps
	 * evaluating.
	 */
	final Object evaluate(
			TextWriter writer,
			IntRangeRecord node) {
		// Set before any work so the RuntimeException handler below can report where evaluation
		// was.
		currentNode = node;
		try {
			NamedNode nameNode = CastHelper.as(node, NamedNode.class);
			if (nameNode != null) {
				return nameNode.getLabel();
			}
			VariableNode fieldNode = CastHelper.as(node, VariableNode.class);
			if (fieldNode != null) {
				return getVariable(fieldNode.getName());
			}
			ImapNestedPart memberNode = CastHelper.as(node,
					ImapNestedPart.class);
			if (memberNode != null) {
				// The parent expression is evaluated first, and its value becomes the target of
				// the member lookup.
				return getMember(evaluate(writer, memberNode.getParent()),
						memberNode.getLabel());
			}
			MethodCallNode invokeNode = CastHelper.as(node, MethodCallNode.class);
			if (invokeNode != null) {
				// The target is evaluated before the arguments, and the arguments go from left to
				// right.
				return invokeMember(evaluate(writer, invokeNode.getRawType()),
						invokeNode.getName(),
						evaluateArgs(writer, invokeNode.getArguments()));
			}
			IntegerLiteralNode numberNode = CastHelper.as(node, IntegerLiteralNode.class);
			if (numberNode != null) {
				return CastHelper.box(numberNode.getValue());
			}
			FractionalSize literalNode = CastHelper.as(node, FractionalSize.class);
			if (literalNode != null) {
				return CastHelper.box(literalNode.getRatio());
			}
			FunctionCallNode callNode = CastHelper.as(node, FunctionCallNode.class);
			if (callNode != null) {
				// An unregistered routine name raises a positioned error, which the handler below
				// writes to the output.
				if (!routines.containsKey(((FunctionCallNode) node).getName())) {
					throw new SourcePositionException(
							StringExtensions.format(
									EncodedStrings.decode(new byte[] {}),
									new Object[] { callNode.getName() }),
							callNode.getEnd(), callNode.getStart());
				}
				return routines.get_Item(callNode.getName())
						.invoke(evaluateArgs(writer, callNode.getArguments()));
			}
			NodeCollection nodesNode = CastHelper.as(node,
					NodeCollection.class);
			if (nodesNode != null) {
				// The children's values are appended in order into one string.
				TextBuilder text = new TextBuilder();
				Iterator iterator = nodesNode.getChildren().iterator();
				while (iterator.hasNext()) {
					text.append(evaluate(writer,
							(IntRangeRecord) iterator.next()));
				}
				return text.toString();
			} else if (CastHelper.is(node, SpanPair.class)) {
				return evaluateOperator(writer,
						CastHelper.as(node, SpanPair.class));
			} else if (CastHelper.is(node, IndexerNode.class)) {
				return evaluateIndex(writer,
						CastHelper.as(node, IndexerNode.class));
			} else {
				// Any other node type is reported with its runtime type name.
				throw new SourcePositionException(
						StringExtensions.concat(new String[] {
								EncodedStrings.decode(new byte[] {}),
								ObjectComparer.getType(node).getName() }),
						node.getEnd(), node.getStart());
			}
		} catch (SourcePositionException spe) {
			writeError(writer, spe);
		} catch (RuntimeException re) {
			// Other runtime exceptions take currentNode's position. Checked exceptions and Errors
			// are not caught here.
			writeError(writer, new SourcePositionException(re.getMessage(),
					currentNode.getEnd(), currentNode.getStart()));
		}
		return null;
	}

	/**
	 * Evaluates the target before the index, then reads an array element for an array target.
	 */
	protected final Object evaluateIndex(
			TextWriter writer,
			IndexerNode node) {
		Object target = evaluate(writer, node.getTarget());
		Object key = evaluate(writer, node.getIndex());
		Array array = CastHelper.as(target, Array.class);
		if (array != null) {
			// Only an Integer key indexes an array; a Long key of the same value, for example,
			// takes the error path below.
			if (CastHelper.is(key, Integer.class)) {
				return array.getValue(
						CastHelper.unbox(key, int.class).intValue());
			}
			throw new SourcePositionException(
					EncodedStrings.decode(new byte[] {}),
					node.getEnd(), node.getStart());
		}
		// non-array targets are indexed through a method call
		return invokeMember(target,
				EncodedStrings.decode(new byte[] {}),
				new Object[] { key });
	}

	/**
	 * The level picks the operator. Levels 19 and 20 short-circuit: 19 returns true without
	 * evaluating the right side when the left converts to true, and 20 returns false when the left
	 * converts to false. Otherwise the right side's value converted to boolean is the result.
	 */
	protected final Object evaluateOperator(
			TextWriter writer,
			SpanPair node) {
		switch (node.getLevel()) {
			case 19:
				return BooleanConverter.toBoolean(evaluate(writer, node.getLeft()))
						? CastHelper.box(true)
						: CastHelper.box(BooleanConverter
								.toBoolean(evaluate(writer, node.getRight())));
			case 20:
				return !BooleanConverter.toBoolean(evaluate(writer, node.getLeft()))
						? CastHelper.box(false)
						: CastHelper.box(BooleanConverter
								.toBoolean(evaluate(writer, node.getRight())));
			case 21:
				// Equality uses the left value's equals, so it follows that value's type; Integer
				// 1 and Long 1, for example, are not equal.
				return CastHelper
						.box(evaluate(writer, node.getLeft())
								.equals(evaluate(writer, node.getRight())));
			case 22:
				return CastHelper
						.box(!evaluate(writer, node.getLeft())
								.equals(evaluate(writer, node.getRight())));
			// Levels 23 to 26 compare two Comparable values and return false when either one is
			// not Comparable. Example: level 23 with 2 and 5 gives a negative compareTo, so true.
			// Mismatched types such as Integer and String make compareTo throw, and evaluate
			// reports that as an error.
			case 23: {
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());
				Comparable leftCompare = CastHelper.as(left, Comparable.class);
				Comparable rightCompare = CastHelper.as(right,
						Comparable.class);
				if (leftCompare != null && rightCompare != null) {
					return CastHelper.box(
							leftCompare.compareTo(rightCompare) < 0);
				}
				return CastHelper.box(false);
			}
			case 24: {
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());
				Comparable leftCompare = CastHelper.as(left, Comparable.class);
				Comparable rightCompare = CastHelper.as(right,
						Comparable.class);
				if (leftCompare != null && rightCompare != null) {
					return CastHelper.box(
							leftCompare.compareTo(rightCompare) > 0);
				}
				return CastHelper.box(false);
			}
			case 25: {
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());
				Comparable leftCompare = CastHelper.as(left, Comparable.class);
				Comparable rightCompare = CastHelper.as(right,
						Comparable.class);
				if (leftCompare != null && rightCompare != null) {
					return CastHelper.box(
							leftCompare.compareTo(rightCompare) <= 0);
				}
				return CastHelper.box(false);
			}
			case 26: {
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());
				Comparable leftCompare = CastHelper.as(left, Comparable.class);
				Comparable rightCompare = CastHelper.as(right,
						Comparable.class);
				if (leftCompare != null && rightCompare != null) {
					return CastHelper.box(
							leftCompare.compareTo(rightCompare) >= 0);
				}
				return CastHelper.box(false);
			}
			// An unknown level throws, and the calling evaluate writes it as an error.
			default:
				throw new SourcePositionException(
						StringExtensions.concat(new String[] {}),
						node.getEnd(), node.getStart());
		}
	}

	protected final Object[] evaluateArgs(
			TextWriter writer,
			IntRangeRecord[] args) {
		// Each argument is evaluated in order. A failing argument becomes null and the others are
		// still evaluated.
		Object[] vals = new Object[args.length];
		for (int i = 0; i < vals.length; i++) {
			vals[i] = evaluate(writer, args[i]);
		}
		return vals;
	}

	protected static Object getMember(
			Object target,
			String name) {
		// A TypeReference target means a static lookup with a null instance. Any other target is
		// looked up on its runtime type. A property is preferred over a field of the same name.
		if (CastHelper.is(target, TypeReference.class)) {
			// static member: property first, then field
			TypeInfo type = CastHelper.as(target, TypeReference.class)
					.getType();
			PropertyInfo method = type.getProperty(name, 4121);
			if (method != null) {
				return method.getValue(null, null);
			}
			FieldInfo prop = type.getField(name, 1049);
			if (prop != null) {
				return prop.getValue(null);
			}
			// If neither a property nor a field matches, the exception message names both the
			// member and the type.
			throw new InvalidOperationException(StringExtensions.concat(
					new String[] { EncodedStrings.decode(new byte[] {}), name,
							EncodedStrings.decode(new byte[] {}),
							type.getName(), "'" }));
		} else {
			// instance member: property first, then field
			PropertyInfo method = ObjectComparer.getType(target)
					.getProperty(name, 4117);
			if (method != null) {
				return method.getValue(target, null);
			}
			FieldInfo prop = ObjectComparer.getType(target).getField(name,
					1045);
			if (prop != null) {
				return prop.getValue(target);
			}
			throw new InvalidOperationException(StringExtensions.concat(
					new String[] { EncodedStrings.decode(new byte[] {}), name,
							EncodedStrings.decode(new byte[] {}),
							ObjectComparer.getType(target).getName(), "'" }));
		}
	}

	static Object invokeMember(
			Object target,
			String name,
			Object[] args) {
		// Overloads are chosen by the runtime type of each evaluated argument, not by any declared
		// type.
		TypeInfo[] types = new TypeInfo[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = ObjectComparer.getType(args[i]);
		}
		if (CastHelper.is(target, TypeReference.class)) {
			TypeInfo type = CastHelper.as(target, TypeReference.class)
					.getType();
			MethodInfo method = type.getMethod(name, 25, null, types, null);
			if (method == null) {
				throw new InvalidOperationException(StringExtensions.format(
						EncodedStrings.decode(new byte[] {}),
						new Object[] { name, type.getName() }));
			}
			// A static method is invoked with a null instance.
			return method.invoke(null, args);
		} else {
			MethodInfo method = ObjectComparer.getType(target).getMethod(name,
					21, null, types, null);
			if (method == null) {
				throw new InvalidOperationException(StringExtensions.format(
						EncodedStrings.decode(new byte[] {}),
						new Object[] { name,
								ObjectComparer.getType(target).getName() }));
			}
			return method.invoke(target, args);
		}
	}

	/**
	 * Renders the children when the condition converts to true, and otherwise writes the single
	 * node from getParent.
	 */
	protected final void writeConditional(
			TextWriter writer,
			LinkedContainer node) {
		boolean option = false;
		try {
			option = BooleanConverter
					.toBoolean(evaluate(writer, node.getTarget()));
		} catch (RuntimeException ex) {
			writeErrorInfo(writer,
					StringExtensions.concat(new String[] {}),
					node.getEnd(), node.getStart());
			return;
		}
		if (option) {
			writeNodes(writer, node.getChildren());
		} else {
			writeNode(writer, node.getParent());
		}
	}

	static void writeObject(
			TextWriter writer,
			Object node) {
		// A null value, which any failed evaluation produces, is written as a fixed decoded string
		// rather than being skipped.
		if (node == null) {
			writer.write(EncodedStrings.decode(new byte[] {}));
		} else {
			writer.write(node);
		}
	}

	private void writeError(
			TextWriter writer,
			com.aspose.email.system.exceptions.Exception ex) {
		SourcePositionException spe = CastHelper.as(ex,
				SourcePositionException.class);
		if (spe != null) {
			writeErrorInfo(writer, spe.getMessage(), spe.getColumn(),
					spe.getLine());
		} else {
			writeErrorInfo(writer, ex.getMessage(), 0, 0);
		}
	}

	private void writeErrorInfo(
			TextWriter writer,
			String errorMessage,
			int column,
			int line) {
		// The format receives the column, the line and the message as its three arguments, in that
		// order.
		if (!suppressErrors) {
			writer.write(EncodedStrings.decode(new byte[] {}),
					CastHelper.box(column),
					CastHelper.box(line),
					(Object) errorMessage);
		}
	}
}
