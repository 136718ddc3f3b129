/*
 * A collection of Appointment objects with static helpers that convert it to and from arrays and
 * internal lists. Each helper returns null for null input and otherwise builds a new List or
 * collection from the source.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

/** 
 Represents appointments collection.
 
*/
public class AppointmentCollection extends Collection<Appointment> {
    /** 
     Initializes a new instance of the AppointmentCollection class.
    */
    public AppointmentCollection() {
    }
    
    /** 
     Initializes a new instance of the AppointmentCollection class.
     
     @param list The list.
    */
    public AppointmentCollection(java.lang.Iterable<Appointment> list) {
        // The items are first copied into a new List that backs the collection.
        super(new List<Appointment>(list));
    }
    
    public static Appointment[] to_(AppointmentCollection source) {
        if (source == null) { return null; }
        // Copies the items into a List, then into a new array sized by toArray from the
        // zero-length hint.
        return new List<Appointment>(source).toArray(new Appointment[0]);
    }
    
    public static AppointmentCollection to_AppointmentCollection(Appointment[] source) {
        if (source == null) { return null; }
        // The array becomes a generic list, which is then copied by the Iterable constructor.
        return new AppointmentCollection(Array.<Appointment>toGenericList(source));
    }
    public static List<Appointment> to_List(AppointmentCollection source) {
        if (source == null) { return null; }
        return new List<Appointment>(source);
    }
    
    public static AppointmentCollection to_AppointmentCollection(List<Appointment> source) {
        if (source == null) { return null; }
        return new AppointmentCollection(source);
    }
}
