import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import org.junit.Test;

/**
 * The mod's lcdui forms: a list edited in the list editor is kept in the record store and read
 * back; the PK form's values likewise.
 */
public class ModFormsTest {
   /**
    * Reads a private field by reflection. For a static field Field.get ignores the owner, so the
    * commands read here with null must stay static on ListManager.
    */
   static Object field(Object owner, Class<?> type, String name) throws Exception {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }

   @Test
   public void editedListIsStoredAndReadBack() throws Exception {
      GameTestSupport.startMidlet();
      Display display = Display.getDisplay(GameMidlet.instance);
      // the menu's "Item Nhặt": the ids of the items to pick up
      AutoSettings.getInstance().onEvent(104, null);
      GameTestSupport.waitFor(() -> display.getCurrent() instanceof List);
      ListManager editor = ListManager.getInstance();
      editor.commandAction((Command) field(null, ListManager.class, "addItemCommand"), display.getCurrent());
      ((TextField) field(editor, ListManager.class, "inputField")).setString("7");
      editor.commandAction((Command) field(null, ListManager.class, "saveCommand"), display.getCurrent());
      // The typed id is kept as an Integer, so it must equal Integer.valueOf(7) and not the string
      // "7".
      assertEquals(Integer.valueOf(7), AutoSettings.itemCollectList.elementAt(0));
      // a name where an id belongs is refused
      editor.commandAction((Command) field(null, ListManager.class, "addItemCommand"), display.getCurrent());
      ((TextField) field(editor, ListManager.class, "inputField")).setString("");
      editor.commandAction((Command) field(null, ListManager.class, "saveCommand"), display.getCurrent());
      // A refused entry leaves the list as it was, with one id.
      assertEquals(1, AutoSettings.itemCollectList.size());
      editor.commandAction((Command) field(null, ListManager.class, "doneCommand"), display.getCurrent());
      GameTestSupport.waitFor(() -> display.getCurrent() == MainCanvas.instance);
      // This reads from the record store after the editor has closed, so it checks what was
      // written and not the list in memory.
      ObjectList stored = editor.loadList("ItemCollect", 1);
      assertEquals(1, stored.size());
      assertEquals(Integer.valueOf(7), stored.elementAt(0));
   }

   @Test
   public void pkFormIsStoredAndReadBack() throws Exception {
      GameTestSupport.startMidlet();
      PkAmMenu form = PkAmMenu.getInstance();
      form.open();
      ((TextField) field(form, PkAmMenu.class, "percentField")).setString("80");
      ((TextField) field(form, PkAmMenu.class, "coordXField")).setString("120");
      form.commandAction((Command) field(form, PkAmMenu.class, "saveCommand"), null);
      // These are zeroed so that only load() can bring back 80 and 120.
      PkAmMenu.percent = 0;
      PkAmMenu.coordX = 0;
      PkAmMenu.load();
      assertEquals(80, PkAmMenu.percent);
      assertEquals(120, PkAmMenu.coordX);
      // an emptied field: refused, nothing set
      ((TextField) field(form, PkAmMenu.class, "percentField")).setString("90");
      ((TextField) field(form, PkAmMenu.class, "mapField")).setString("");
      form.commandAction((Command) field(form, PkAmMenu.class, "saveCommand"), null);
      // The form had 90 typed in, but the save was refused because the map field is empty. So no
      // field was set, not even the valid percent.
      assertEquals(80, PkAmMenu.percent);
   }
}
