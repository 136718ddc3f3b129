/*
 * Boxes primitive arrays into Iterables. Each typed method returns null for a null array and
 * otherwise a new ArrayList holding the boxed elements in order, so later changes to the array do
 * not show up in the result. toIterable picks the typed method from the array's runtime component
 * type. For arrays of objects it falls back to Arrays.asList, which, unlike the typed results,
 * stays backed by the given array.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PrimitiveIterables
{
    public static Iterable<Byte> toByteIterable(byte[] array)
    {
        if (array == null) return null;
        // An empty array gets a fresh empty list, so callers can tell an empty array (empty list)
        // from a null array (null).
        if (array.length == 0) return new ArrayList<Byte>();
        List<Byte> intList = new ArrayList<Byte>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }

    public static Iterable<Boolean> toBooleanIterable(boolean[] array)
    {
        if (array == null) return null;
        if (array.length == 0) return new ArrayList<Boolean>();
        List<Boolean> intList = new ArrayList<Boolean>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }

    public static Iterable<Integer> toIntIterable(int[] array)
    {
        if(array == null) return null;
        if(array.length == 0) return new ArrayList<Integer>();
        List<Integer> intList = new ArrayList<Integer>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }

    public static Iterable<Long> toLongIterable(long[] array)
    {
        if (array == null) return null;
        if (array.length == 0) return new ArrayList<Long>();
        List<Long> intList = new ArrayList<Long>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }

    public static Iterable<Short> toShortIterable(short[] array)
    {
        if (array == null) return null;
        if (array.length == 0) return new ArrayList<Short>();
        List<Short> intList = new ArrayList<Short>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }

    public static Iterable<Double> toDoubleIterable(double[] array)
    {
        if (array == null) return null;
        if (array.length == 0) return new ArrayList<Double>();
        List<Double> intList = new ArrayList<Double>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }

    public static Iterable<Float> toFloatIterable(float[] array)
    {
        if (array == null) return null;
        if (array.length == 0) return new ArrayList<Float>();
        List<Float> intList = new ArrayList<Float>();
        for (int i = 0; i < array.length; i++)
        {
            intList.add(array[i]);
        }

        return intList;
    }
    @SuppressWarnings("unchecked")
    public static Iterable<?> toIterable(Object array)
    {
        if (array == null) return null;
        // getComponentType returns null for an object that is not an array, so no primitive test
        // matches and the cast to Object[] below throws ClassCastException; the argument must be
        // an array.
        Class<?> componentType = (Class)array.getClass().getComponentType();
        // Primitive arrays can't be cast to Object[], so each primitive component type needs its
        // own branch. For example, an int[] of {1, 2} matches Integer.TYPE and yields a list of 1
        // and 2.
        if (Byte.TYPE.equals(componentType)) return PrimitiveIterables.toByteIterable((byte[]) array);
        if (Boolean.TYPE.equals(componentType)) return PrimitiveIterables.toBooleanIterable((boolean[]) array);
        if (Integer.TYPE.equals(componentType)) return PrimitiveIterables.toIntIterable((int[]) array);
        if (Long.TYPE.equals(componentType)) return PrimitiveIterables.toLongIterable((long[]) array);
        if (Short.TYPE.equals(componentType)) return PrimitiveIterables.toShortIterable((short[]) array);
        if (Double.TYPE.equals(componentType)) return PrimitiveIterables.toDoubleIterable((double[]) array);
        if (Float.TYPE.equals(componentType)) return PrimitiveIterables.toFloatIterable((float[]) array);
        // Any array of a reference type lands here, including nested arrays. For example, an
        // int[][] becomes a list of its int[] rows, not a list of boxed ints.
        return Arrays.asList((Object[])array);
    }
}
