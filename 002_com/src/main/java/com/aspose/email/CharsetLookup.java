package com.aspose.email;

import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class CharsetLookup {
    private static final EnumIndexMap defaultInfoSettings = new EnumIndexMap(ByteStringDecoder.decode(new byte[]{})
        , ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

    private static final SortedList<String, String> aliasMap = new SortedList<String, String>(Dictionaries.keyComparer());
    private static final List<RecordGroup> zoneEntries = new List<RecordGroup>();
    private static final LruCache<String, Boolean> unknownZoneCache = new LruCache<String, Boolean>();
    static SortedList<String, List<ServerResponse>> getRulesByZone()
    {
        return rulesByZone;
    }
    private static final SortedList<String, List<ServerResponse>> rulesByZone =
        new SortedList<String, List<ServerResponse>>(Dictionaries.keyComparer());
    private static final SortedList<String, CharsetEntry> zonesById =
        new SortedList<String, CharsetEntry>(Dictionaries.keyComparer());
    private static final SortedList<String, String> windowsIdMap = new SortedList<String, String>(Dictionaries.keyComparer());
    private static final SortedList<String, String> ianaIdMap = new SortedList<String, String>(Dictionaries.keyComparer());

    private static final String zoneIdPrefix = ByteStringDecoder.decode(new byte[]{});

    private static final String alternateZoneIdPrefix = ByteStringDecoder.decode(new byte[]{});
    private static final String fallbackZoneId = ByteStringDecoder.decode(new byte[]{});

    static {
        loadTimeZoneData();
        resolveTransitions();
    }

    /** 
     Returns the local time zone.
     
     @return The local time zone.
    */
    public static CharsetEntry getLocalTimeZone() {
        /* Get the currently configured time zone.
        */
        java.util.TimeZone localZoneInfo = SystemTimeZones.getLocal();

        /* Find the local zone in the time zone list by its Id.
        */
        CharsetEntry localZone = CharsetLookup.findZoneById(localZoneInfo.getID());

        if (localZone == null) {
            /* Fall back to the second configured time zone source.
            */
            localZoneInfo = SystemTimeZones.getLocalFallback();

            /* Find the local zone in the time zone list by its Id.
            */
            localZone = CharsetLookup.findZoneById(localZoneInfo.getID());
        }

        if (localZone == null) {
            String localName = null;
            java.util.TimeZone currentZone = java.util.TimeZone.getDefault();
            localName = currentZone.getID();

            if (localName.startsWith(ByteStringDecoder.decode(new byte[]{}))
                    || localName.startsWith(ByteStringDecoder.decode(new byte[]{}))) {
                if (localName.startsWith(ByteStringDecoder.decode(new byte[]{}))) {
                    localName = "(" + localName;
                }

                /* Find an IANA ID mapped to the current ID.
                */
                String aliasMatch = lookupAliasMatch(localName, ianaIdMap, false);

                if (!StringUtils.isNullOrEmpty(aliasMatch)) {
                    localZone = findZoneById(aliasMatch);
                }
            }

        }

        if (localZone == null) {
            /* Try a fixed fallback zone.
            */
            localZone = findZoneByIdOrAlias(ByteStringDecoder.decode(new byte[]{}), false);
        }

        if (localZone == null) {
            String name =
                TimeSpan.fromMilliseconds(localZoneInfo.getRawOffset()).toString();
            throw new ArgumentException(StringUtils.format(
                ByteStringDecoder.decode(new byte[]{}),
                new Object[]{name, java.util.TimeZone.getDefault().getID()}));
        }

        return localZone;
    }

    /** 
     Load time zone data from the package of resources.
    */
    private static void loadTimeZoneData() {
        Stream resource = ResourceRecords.openResource(ResourceRecords.resourceName);
        try {
            for (PackageReader.PackageEntry entry : ResourceRecords.readRecords(resource)) {
                StreamReader reader = new StreamReader(entry.getData());
                try {
                    String name = entry.getName();

                    if (StringUtils.isNullOrEmpty(FileNameUtils.getExtension(name))) {
                        parseZoneRules(reader, name);
                    } else if (StringUtils.compare(FileNameUtils.getFileNameWithoutExtension(name),
                        ByteStringDecoder.decode(new byte[]{}), true) == 0) {
                        parseZoneAliases(reader);
                    } else if (StringUtils.compare(FileNameUtils.getFileNameWithoutExtension(name),
                        ByteStringDecoder.decode(new byte[]{}), true) == 0) {
                        parseZoneOffsets(reader);
                    } else if (StringUtils.compare(FileNameUtils.getFileNameWithoutExtension(name),
                        ByteStringDecoder.decode(new byte[]{}), true) == 0) {
                        parseWindowsAliases(reader);
                    } else if (StringUtils.compare(FileNameUtils.getFileNameWithoutExtension(name),
                        ByteStringDecoder.decode(new byte[]{}), true) == 0) {
                        parseIanaAliases(reader);
                    }

                }
                finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }

            }
        }
        finally {
            if (resource != null) {
                resource.dispose();
            }
        }
    }


    private static void parseZoneRules(TextReader reader, String body) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        boolean inEntry = false;
        CharsetEntry currentEntry = null;

        String zoneData= null;
        int lineCode = 0;

        while ((zoneData = reader.readLine()) != null) {
            lineCode++;
            /* Skip empty lines.
            */
            if (StringUtils.areEqual(zoneData, StringUtils.EMPTY)) {
                continue;
            } //end if.

            /* Split the record.
            */
            List<String> zoneHeader = RecurrenceParser.splitTokens(zoneData, -1);

            if ((zoneHeader == null) || (zoneHeader.size() == 0)) {
                continue;
            }


            if (inEntry) {
                /* Attempt to parse a continuation of the current entry.
                */
                CharsetEntry[] entryHolder = {currentEntry};

                inEntry = RecurrenceParser.parseEntry(zoneHeader, entryHolder, true);

                currentEntry = entryHolder[0];


            }
            /* Switch on the record type.
            */
            else {
                switch (defaultInfoSettings.indexOf(zoneHeader.get_Item(0))) {
                    case 0: {
                        Assertions.check(zoneHeader.size() == 10);

                        ServerResponse zoneRule =
                            RecurrenceParser.parseRule(zoneHeader);
                        zoneRule.setBody(body);
                        zoneRule.setCode(lineCode);

                        /* Add the zone rule to the dictionary.
                        */
                        if (!rulesByZone.containsKey(zoneRule.getSubject())) {
                            rulesByZone.addItem(zoneRule.getSubject(), new List<ServerResponse>());
                        }
                        rulesByZone.get_Item(zoneRule.getSubject()).addItem(zoneRule);
                    }
                    break;
                    case 1: {
                        /* Link alias with the zone name.
                        */
                        Assertions.check(zoneHeader.size() == 3);
                        ((SortedList<String, String>)aliasMap).addItem(zoneHeader.get_Item(2),
                                                                     zoneHeader.get_Item(1));
                    }
                    break;
                    case 2: {
                        /* Parse a zone record.
                        */
                        CharsetEntry newZone = new CharsetEntry();
                        newZone.setSource(body);
                        newZone.setLineNumber(lineCode);

                        CharsetEntry[] entryHolder = {newZone};
                        inEntry = RecurrenceParser.parseEntry(zoneHeader, entryHolder, false);

                        newZone = entryHolder[0];


                        /* Add the time zone.
                        */
                        zonesById.addItem(newZone.getId(), newZone);
                        currentEntry = newZone;
                    }
                    break;
                } //end switch.
            } //end else.
        } //end while.
    } //end parseZoneRules.

    /** 
     Parse time zone aliases. Each record assigns a tag to a zone entry.
    */
    private static void parseZoneAliases(TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        String zoneData= null;

        while ((zoneData = reader.readLine()) != null) {
            /* Skip empty lines.
            */
            if (StringUtils.areEqual(zoneData, StringUtils.EMPTY)) {
                continue;
            } //end if.

            List<String> zoneHeader = RecurrenceParser.splitTokens(zoneData, 2);

            if ((zoneHeader == null) || (zoneHeader.size() != 2)) {
                continue;
            }
            /* Search zone by Id.
            */
            RecordGroup zoneEntry = null;

            for (RecordGroup entry : zoneEntries) {
                if (StringUtils.areEqual(entry.getName(), zoneHeader.get_Item(0))) {
                    zoneEntry = entry;
                    break;
                }

            } //end foreach.

            /* Assign a tag, creating the entry if not found.
            */
            if (zoneEntry == null) {
                zoneEntry = new RecordGroup(zoneHeader.get_Item(0));
                zoneEntry.setTag(zoneHeader.get_Item(1));

                zoneEntries.addItem(zoneEntry);
            } else {
                zoneEntry.setTag(zoneHeader.get_Item(1));
            } //end else.
        } //end while.
    } //end parseZoneAliases.

    /** 
     Parse time zone name data and add it to the zone entries.
    */
    private static void parseZoneOffsets(TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        String zoneData= null;

        while ((zoneData = reader.readLine()) != null) {
            /* Skip empty lines.
            */
            if (StringUtils.areEqual(zoneData, StringUtils.EMPTY)) {
                continue;
            } //end if.

            List<String> zoneHeader = RecurrenceParser.splitTokens(zoneData, 4);

            if ((zoneHeader == null) || (zoneHeader.size() < 3)) {
                continue;
            }
            /* Search zone by Id.
            */
            RecordGroup zoneEntry = null;

            for (RecordGroup entry : zoneEntries) {
                if (StringUtils.areEqual(entry.getName(), zoneHeader.get_Item(0))) {
                    zoneEntry = entry;
                    break;
                }

            } //end foreach.

            /* Create a new entry if no entry found.
            */
            if (zoneEntry == null) {
                zoneEntry = new RecordGroup(zoneHeader.get_Item(0));
                zoneEntries.addItem(zoneEntry);
            } //end if.

            /* Add a new entry to the zone entry.
            */
            zoneEntry.addEntry(zoneHeader.get_Item(2), zoneHeader.get_Item(1)
                                 , (zoneHeader.size() > 3) ? zoneHeader.get_Item(3) : StringUtils.EMPTY);
        } //end while.
    } //end parseZoneOffsets.

    private static void parseWindowsAliases(TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        String zoneData= null;

        while ((zoneData = reader.readLine()) != null) {
            /* Skip empty lines.
            */
            if (StringUtils.areEqual(zoneData, StringUtils.EMPTY)) {
                continue;
            } //end if.

            List<String> zoneHeader = RecurrenceParser.splitTokens(zoneData, 2);

            if ((zoneHeader == null) || (zoneHeader.size() < 2)) {
                continue;
            }


            if (!((SortedList<String, String>)windowsIdMap).containsKey(zoneHeader.get_Item(1))) {
                ((SortedList<String, String>)windowsIdMap).addItem(zoneHeader.get_Item(1), zoneHeader.get_Item(0));
            }

        } //end while.
    } //end parseWindowsAliases.

    private static void parseIanaAliases(TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        String zoneData= null;

        while ((zoneData = reader.readLine()) != null) {
            /* Skip empty lines.
            */
            if (StringUtils.areEqual(zoneData, StringUtils.EMPTY)) {
                continue;
            } //end if.

            List<String> zoneHeader = RecurrenceParser.splitTokens(zoneData, 2);

            if ((zoneHeader == null) || (zoneHeader.size() < 2)) {
                continue;
            }


            if (!((SortedList<String, String>)ianaIdMap).containsKey(zoneHeader.get_Item(1))) {
                ((SortedList<String, String>)ianaIdMap).addItem(zoneHeader.get_Item(1), zoneHeader.get_Item(0));
            }

        } //end while.
    } //end parseIanaAliases.

    /** 
     Resolve time zone transitions for all loaded zones.
    */
    private static void resolveTransitions() {
        for (CharsetEntry timeZone : zonesById.getValues()) {
            /* Initialize the zone rule state.
            */
            DateRange previousEnd = DateRange.MinRange;

            /* Reset the delta.
            */
            TimeSpan delta = TimeSpan.Zero.Clone();

            /* Look for a name entry while the zone has no name yet, in the order the entries were added.
            */
            for (int i= 0; ((i < zoneEntries.size()) && StringUtils.isNullOrEmpty(timeZone.getName())); i++) {
                for (ZoneNames entry : zoneEntries.get_Item(i).getEntries()) {
                    if (StringUtils.areEqual(entry.displayName, timeZone.getId())) {
                        /* Set Names of the zone.
                        */
                        timeZone.setName(entry.name);
                        timeZone.setShortName(entry.shortName);

                        break;
                    }

                } //end foreach.

            } //end for.

            /* Iterate all entries of the zone.
            */
            for (TimeZoneData zoneEntry : timeZone.getTimeZoneData()) {
                /* An abbreviation that is neither "-" nor a rule name holds the daylight bias.
                */
                if (!("-".equals(zoneEntry.getAbbreviation())) && !rulesByZone.containsKey(
                    zoneEntry.getAbbreviation())) {
                    /* Fix the daylight bias.
                    */
                    zoneEntry.setDaylightBias(RecurrenceParser.parseTimeSpan(zoneEntry.getAbbreviation()).Clone());

                    /* Reject a name containing '%'.
                    */
                    if (StringUtils.contains(zoneEntry.getName(), "%")) {
                        throw new ArgumentException(StringUtils.concat(
                            new String[]{ByteStringDecoder.decode(new byte[]{}), timeZone.getId(), "(",
                                    timeZone.getSource(), ",",
                                    GenderConverter.toString(timeZone.getLineNumber()), ")"}));
                    }

                }

                /* Set the starting date/time of the rule.
                */
                zoneEntry.setStartRule(previousEnd.copy());

                /* Set the ending date/time of the rule.
                */
                if (zoneEntry.getTransitionRule() == null) {
                    zoneEntry.setEndRule(DateRange.MaxRange.copy());
                } //end if.
                else {
                    /* Fixed standard time.
                    */
                    if ("-".equals(zoneEntry.getAbbreviation())) {
                        /* Reset the current delta.
                        */
                        TimeSpan.Zero.CloneTo(delta);

                        zoneEntry.setEndRule(
                            new DateRange(
                                RecurrenceParser.resolveDate(
                                    zoneEntry.getTransitionRule(), zoneEntry.getTransitionRule().getIndex()
                                        , zoneEntry.getBias().Clone()
                                        , delta.Clone(), 1L).Clone(),
                                zoneEntry.getBias().Clone(), delta.Clone()));
                    } else //dynamic time.
                    {
                        /* Try to match the rule by name.
                        */
                        if (!rulesByZone.containsKey(zoneEntry.getAbbreviation())) {
                            zoneEntry.setEndRule(
                                new DateRange(RecurrenceParser.resolveDate(zoneEntry.getTransitionRule()
                                                                             , zoneEntry.getTransitionRule().getIndex()
                                                                             , zoneEntry.getBias().Clone()
                                                                             , zoneEntry.getDaylightBias().Clone()
                                                                             , 1L).Clone()
                                    , zoneEntry.getBias().Clone()
                                    , zoneEntry.getDaylightBias().Clone()));

                            /* Set the current delta.
                            */
                            zoneEntry.getDaylightBias().CloneTo(delta);
                        } else {
                            /* Try to find the rule for the current time zone entry.
                            */
                            ServerResponse niceRule =
                                CharsetEntry.findMatchingEntry(rulesByZone.get_Item(zoneEntry.getAbbreviation())
                                                                                 , zoneEntry.getTransitionRule()
                                                                                 , zoneEntry.getStartRule()
                                                                                 , zoneEntry.getBias().Clone());

                            /* Set the delta only if rule can be found.
                            */
                            if (niceRule != null) {
                                niceRule.getDuration().CloneTo(delta);
                            } //end if.

                            /* Set the ending rule.
                            */
                            zoneEntry.setEndRule(
                                new DateRange(RecurrenceParser.resolveDate(zoneEntry.getTransitionRule()
                                                                             , zoneEntry.getTransitionRule().getIndex()
                                                                             , zoneEntry.getBias().Clone(), delta.Clone(),
                                        1L).Clone(), zoneEntry.getBias().Clone(), delta.Clone()));
                        } //end else.
                    } //end else.
                } //end else.

                /* Set the previous rule mark.
                */
                previousEnd = zoneEntry.getEndRule();
            } //end foreach.
        } //end foreach.
    } //end resolveTransitions.

    /** 
     Finds a zone using a specified identifier.
     
     @param id The identifier of a specified time zone.
     @return The matching zone, or null.
    */
    public static CharsetEntry findZoneById(String id) {
        if (StringUtils.isNullOrEmpty(id)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        } //end if

        /* Find a zone by its identifier.
        */
        CharsetEntry result = findCachedZone(id);

        if (result == null) {
            /* Try to find zone identifier in the alias map.
            */
            String zoneId = lookupAlias(id, aliasMap);

            /* If there is a suitable alias found.
            */
            if (!StringUtils.isNullOrEmpty(zoneId)) {
                /* Try to find a zone by its identifier.
                */
                result = findCachedZone(zoneId);
            } //end if
        } //end if

        /* Return the matched zone or null.
        */
        return result;
    } //end findZoneById()

    /** 
     Finds a zone using a specified identifier or alias; a zone found under
     another identifier is wrapped with the requested one.
     
     @param id The identifier of a specified time zone.
     @return The matching zone, or null.
    */
    public static CharsetEntry findZoneOrCreate(String id) {
        return findZoneByIdOrAlias(id, true);
    } //end findZoneOrCreate()

    /** 
     Finds a zone using a specified identifier or alias.
     
     @param identifier The identifier or alias of a specified time zone.
     @param createIfNotFound If true, a zone found under another identifier is wrapped with the requested one.
     @return The matching zone, or null.
    */
    public static CharsetEntry findZoneByIdOrAlias(String identifier, boolean createIfNotFound) {
        if (StringUtils.isNullOrEmpty(identifier)) {
            throw new ArgumentException("");
        }

        /* Try to find the zone by its identifier.
        */
        CharsetEntry timeZone = findZoneById(identifier);

        if (timeZone == null) {
            /* Try to find time zone identifier in the Windows mapping table.
            */
            String zoneId = lookupAlias(identifier, windowsIdMap);

            /* If there is a suitable alias found.
            */
            if (!StringUtils.isNullOrEmpty(zoneId)) {
                /* Try to find a zone by its identifier.
                */
                timeZone = findZoneById(zoneId);
            }

            /* Try to find time zone identifier in the IANA mapping table.
            */
            if (timeZone == null) {
                zoneId = lookupAlias(identifier, ianaIdMap);

                /* If there is a suitable alias found.
                */
                if (!StringUtils.isNullOrEmpty(zoneId)) {
                    /* Try to find a zone by its identifier.
                    */
                    timeZone = findZoneById(zoneId);
                }
            }

            /* If the timezone is found under a different identifier, wrap it with the requested one.
            */
            if (createIfNotFound && (timeZone != null && !StringUtils.areEqual(timeZone.getId(), identifier))) {
                timeZone = new AliasedNode(timeZone, identifier);
            }
        }
        return timeZone;
    }

    private static String lookupAlias(String zoneId
        , SortedList<String, String> aliasList) {
        return lookupAliasMatch(zoneId, aliasList, true);
    }

    private static String lookupAliasMatch(String zoneId
        , SortedList<String, String> aliasList, boolean ignoreCase) {
        String result =  null;

        /* Try to find id in the alias list.
        */
        String[] resultHolder = {result};

        if (aliasList.tryGetValue(zoneId, resultHolder)) {
            result = resultHolder[0];

            return result;
        } else {
            result = resultHolder[0];
        }

        /* Prepare various forms of the ID.
        */
        String shortZoneId = StringUtils.replace(zoneId
            , ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        String altZoneId = StringUtils.replace(zoneId, "-", "_");

        /* Iterate stored aliases.
        */
        for (KeyValuePair<String, String> existingId : aliasList) {
            /* If the match is found in the key.
            */
            if (StringMatchHelper.matchText(existingId.getKey(), zoneId, ignoreCase)
                    || StringMatchHelper.matchText(existingId.getKey(), shortZoneId, ignoreCase)
                    || StringMatchHelper.matchText(existingId.getKey(), altZoneId, ignoreCase)) {
                return existingId.getValue();
            }

            /* If the match is found in the value.
            */
            if (StringMatchHelper.matchText(existingId.getValue(), zoneId, ignoreCase)
                    || StringMatchHelper.matchText(existingId.getValue(), shortZoneId, ignoreCase)
                    || StringMatchHelper.matchText(existingId.getValue(), altZoneId, ignoreCase)) {
                return existingId.getValue();
            }

        } //end foreach.

        return null;
    } //end lookupAliasMatch()

    private static CharsetEntry findCachedZone(String id) {
        CharsetEntry result =  null;

        /* Try to find a zone by its identifier.
        */
        CharsetEntry[] resultHolder = {result};

        if (zonesById.tryGetValue(id, resultHolder)) {
            result = resultHolder[0];

            return result;
        } else {
            result = resultHolder[0];
        }

        /* Unknown timezone identifier - checks the cache.
        */
        Boolean unknownId = unknownZoneCache.get(id);

        /* We are sure it is unknown.
        */
        if ((unknownId != null) && (unknownId.booleanValue())) {
            return null;
        }

        /* Convert the identifier string into the new form.
        */
        String altId = StringUtils.replace(id, "-", "_");

        /* Search for a suitable identifier.
        */
        for (String key : zonesById.getKeys()) {
            /* If an identifier matches, the time zone is found.
            */
            if (StringMatchHelper.equalsText(key, id) || StringMatchHelper.equalsText(key, altId)) {
                return zonesById.get_Item(key);
            }

        }

        /* Add the id to the known unknown ids.
        */
        unknownZoneCache.put(id, true);

        return null;
    } //end findCachedZone()
} //end class CharsetLookup.
