/**
 * Keeps a list of ListItem objects that are advanced, pruned and drawn as a group. pruneItems
 * updates each item and drops those that report finished. It then clears the whole list for two
 * specific type and value pairs. renderItems and paintItems walk the same list, draw each non-null
 * item and push shifted ones lower.
 */
public class ItemList {
	
	public ObjectList items = new ObjectList();
	
	/**
	 * Type 0 with value 14, or type 1 with value 0, empties the list after the pass. Any other
	 * pair keeps the unfinished items.
	 */
	public final void pruneItems(byte type, int value){
		
		ListItem item;
		int index = 0;
		// Size is read on every pass because removals shrink the list. Null entries are skipped
		// and never removed.
		while (!ItemList.isAtLeast(index, this.items.size())){
			item = (ListItem) this.items.elementAt(index);
			if (ItemList.isNotNull(item)){
				// Updating before the finished check removes an item in the same pass in which it
				// finishes.
				item.update();
				if (ItemList.isNonZero((item.finished) ? 1 : 0)){
					this.items.removeElement(item);
					// the next item has moved into this slot
					--index;
                    "".length();
				}
				
			}
			++index;
		}
		if (ItemList.isZero(type) && ItemList.isEqual(value, ItemList.constants[2])){
			this.items.removeAllElements();
		}
		if (ItemList.isEqual(type, ItemList.constants[3]) && ItemList.isZero(value)){
			this.items.removeAllElements();
		}
		
	}
	
	public final void renderItems(ScaledGraphics gfx, int x, int y, int wrap){
	      
		ListItem item;
	
	      int i = 0;
	      while (!isAtLeast(i, this.items.size())) {
	         item = (ListItem)this.items.elementAt(i);
	         if (isNotNull(item)) {
	            int posY = y;
	            if (isNonZero(item.shifted ? 1 : 0)) {
	               // Shifted items drop by wrap plus 4, so y 100 with wrap 20 draws at 124.
	               posY = y + wrap + constants[1];
	            }
	
	           item.render(gfx, x, posY);
	         }
	
	         ++i;
	      }
	
	   }
	   
	   public final void paintItems(ScaledGraphics gfx, int x, int y, int wrap) {
	      ListItem item;
	
	      int i = 0;
	      while (!isAtLeast(i, this.items.size())) {
	         item = (ListItem)this.items.elementAt(i);
	         if (isNotNull(item)) {
	            int posY = y;
	            if (isNonZero(item.shifted ? 1 : 0)) {
	               posY = y + wrap + constants[1];
	            }
	
	            // Uses the same offset rule as renderItems, so both calls place an item at the
	            // same spot.
	            item.paint(gfx, x, posY);
	         }
	
	         ++i;
	      }
	
	   }
	   
	   
private static int[] constants;
	   
	   private static boolean isNotNull(Object value) {
	      return value != null;
	   }

	   private static boolean isNonZero(int value) {
	      return value != 0;
	   }

	   private static boolean isAtLeast(int value, int limit) {
	      return value >= limit;
	   }

	   private static boolean isZero(int value) {
	      return value == 0;
	   }

	   private static boolean isEqual(int value, int other) {
	      return value == other;
	   }

	   private static void initConstants() {
	      constants = new int[4];
	      constants[0] = 0;
	      constants[1] = 4;
	      constants[2] = 14;
	      constants[3] = 1;
	   }

	   static {
	      initConstants();
	   }
	
	
}
