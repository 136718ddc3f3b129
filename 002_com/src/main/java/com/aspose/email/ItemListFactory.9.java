package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {

    static ItemList createDefaultItems() {
        ItemList list = new ItemList();

        {
            final ZoneRecord item = createItem(StringDecoder.decode(new byte[] {  }), null, null,
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createItem(StringDecoder.decode(new byte[] {  }), null, null,
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createItem(StringDecoder.decode(new byte[] {  }), null, null,
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createExtendedItem(StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createExtendedItem(StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createExtendedItem(StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.assertTrue(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        return list;
    }

}
