package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory
{
    // Each record is added to the list and then its text form is written to the log.
    static ZoneRecordList createFirstRecordPair()
    {
        ZoneRecordList list = new ZoneRecordList();
        ZoneRecord first = createItem( StringDecoder.decode( new byte[]{} ) , null , null , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( first );
        DiagnosticLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , first.toString() ) );
        ZoneRecord second = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( second );
        DiagnosticLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , second.toString() ) );
        return list;
    }

    static ZoneRecordList createSecondRecordPair()
    {
        ZoneRecordList list = new ZoneRecordList();
        ZoneRecord first = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( first );
        DiagnosticLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , first.toString() ) );
        ZoneRecord second = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( second );
        DiagnosticLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , second.toString() ) );
        return list;
    }

    static ZoneRecordList createSingleRecordList()
    {
        ZoneRecordList list = new ZoneRecordList();
        ZoneRecord first = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( first );
        DiagnosticLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , first.toString() ) );
        return list;
    }
}
