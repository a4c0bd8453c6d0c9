/*
 * Plain item with an id and a name, built through ItemBuilder or filled by static setters that
 * return the value they assigned.
 */
package o;

public final class Item {
    public int id;
    public String name;

    public static ItemBuilder builder() {
        return new ItemBuilder((byte) 0);
    }

    public static int setId(Item item, int itemId) {
          item.id = itemId;
          return itemId;
    }

    public static String setName(Item item, String itemName) {
        item.name = itemName;
        return itemName;
    }

    public final static class ItemBuilder {
        public int id;
        /**
         * An unset builder yields id 0 and an empty name rather than null.
         */
        public String name = "";

        public final Item build() {
            Item item = new Item();
            setId(item, this.id);
            setName(item, this.name);
            return item;
        }

        private ItemBuilder() {
        }

        /**
         * The byte argument is ignored; builder() uses this constructor because the no-argument
         * one is private.
         */
        ItemBuilder(byte b) {
        }

        public final ItemBuilder id(int id) {
              this.id = id;
              return this;
        }

        public final ItemBuilder name(String name) {
            this.name = name;
            return this;
        }
    }
}
