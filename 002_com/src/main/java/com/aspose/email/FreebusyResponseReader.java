package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the JSON answer of a free/busy query: the time range, then per calendar its errors and busy ranges.
 */
class FreebusyResponseReader extends JsonReader {
    public final void read(final StreamReader reader, FreebusyResponse[] result) {
        final FreebusyResponse response = new FreebusyResponse();
        readObject(reader, new Predicate<String>() {
            @Override
            public boolean invoke(String propertyName) {
                String[] value = {null};
                if ("calendars".equals(propertyName)) {
                    readCalendars(reader, response.getCalendarList());
                } else if ("groups".equals(propertyName)) {
                    // the calendars of each group are listed under "calendars" as well
                    readGroups(reader);
                } else {
                    readString(reader, value);
                    if ("timeMin".equals(propertyName)) {
                        response.setStartDateTime(DateTime.parse(value[0]));
                    } else if ("timeMax".equals(propertyName)) {
                        response.setEndDateTime(DateTime.parse(value[0]));
                    }
                }
                return true;
            }
        });
        result[0] = response;
    }

    private void readCalendars(final StreamReader reader, final List<FreebusyCalendarInfo> calendars) {
        readObject(reader, new Predicate<String>() {
            @Override
            public boolean invoke(String calendarId) {
                final FreebusyCalendarInfo info = new FreebusyCalendarInfo();
                info.setCalendarId(calendarId);
                readObject(reader, new Predicate<String>() {
                    @Override
                    public boolean invoke(String propertyName) {
                        if ("busy".equals(propertyName)) {
                            readArray(reader, new Action<Integer>() {
                                @Override
                                public void invoke(Integer index) {
                                    info.getBusyList().addItem(readRange(reader));
                                }
                            });
                        } else {
                            readErrors(reader, info.getErrorList());
                        }
                        return true;
                    }
                });
                calendars.addItem(info);
                return true;
            }
        });
    }

    private void readGroups(final StreamReader reader) {
        readObject(reader, new Predicate<String>() {
            @Override
            public boolean invoke(String groupId) {
                readObject(reader, new Predicate<String>() {
                    @Override
                    public boolean invoke(String propertyName) {
                        if ("calendars".equals(propertyName)) {
                            readStringArray(reader, new String[1][]);
                        } else {
                            readErrors(reader, new List<ErrorDetails>());
                        }
                        return true;
                    }
                });
                return true;
            }
        });
    }

    private Range readRange(final StreamReader reader) {
        final DateTime[] range = {DateTime.MinValue.Clone(), DateTime.MinValue.Clone()};
        readObject(reader, new Predicate<String>() {
            @Override
            public boolean invoke(String propertyName) {
                String[] value = {null};
                readString(reader, value);
                if ("start".equals(propertyName)) {
                    range[0] = DateTime.parse(value[0]);
                } else if ("end".equals(propertyName)) {
                    range[1] = DateTime.parse(value[0]);
                }
                return true;
            }
        });
        return new Range(range[0], range[1]);
    }

    private void readErrors(final StreamReader reader, final List<ErrorDetails> errors) {
        readArray(reader, new Action<Integer>() {
            @Override
            public void invoke(Integer index) {
                final ErrorDetails error = new ErrorDetails();
                readObject(reader, new Predicate<String>() {
                    @Override
                    public boolean invoke(String propertyName) {
                        String[] value = {null};
                        readString(reader, value);
                        if ("domain".equals(propertyName)) {
                            error.setDomain(value[0]);
                        } else if ("reason".equals(propertyName)) {
                            error.setReason(value[0]);
                        }
                        return true;
                    }
                });
                errors.addItem(error);
            }
        });
    }
}
