import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The auto-jump settings page of the mod menu ("nhay"): the kill task's change of zone when my
 * character stands still (IdleCheck), kept in the record store as the PK form keeps its own.
 */
public final class JumpSettings implements CommandListener {
   /**
    * Created once and reused. Each open builds a new form from the current IdleCheck values.
    */
   private static JumpSettings instance;
   private ChoiceGroup enabledChoice;
   private TextField timeoutField;
   private final Command saveCommand = new Command("Lưu", Command.OK, 0);
   private final Command cancelCommand = new Command("Huỷ", Command.BACK, 1);

   public static JumpSettings getInstance() {
      if (instance == null) {
         instance = new JumpSettings();
      }
      return instance;
   }

   public void open() {
      Form form = new Form("Cài Đặt Auto Nhảy");
      enabledChoice = new ChoiceGroup("Nhảy khu khi đứng yên: ", ChoiceGroup.EXCLUSIVE, new String[] {"Tắt", "Bật"}, null);
      enabledChoice.setSelectedIndex(IdleCheck.enabled ? 1 : 0, true);
      // At most 7 characters. Under MIDP, a stored timeout whose text is longer than that makes
      // this constructor throw.
      timeoutField = new TextField("Thời gian đứng yên (ms): ", String.valueOf(IdleCheck.timeout), 7, TextField.NUMERIC);
      form.append(enabledChoice);
      form.append(timeoutField);
      form.addCommand(saveCommand);
      form.addCommand(cancelCommand);
      form.setCommandListener(this);
      Display.getDisplay(GameMidlet.instance).setCurrent(form);
   }

   public static void load() {
      try {
         // The read order must match save: the boolean first, then the long.
         DataInputStream input = new DataInputStream(new ByteArrayInputStream(Storage.loadBytes("MenuAutoNhay")));
         IdleCheck.enabled = input.readBoolean();
         IdleCheck.timeout = input.readLong();
         // On any failure, including a missing record, the current values stay. If the boolean was
         // read before the long failed, it keeps the new value.
         input.close();
      } catch (Exception e) {
      }
   }

   public static boolean save() {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream output = new DataOutputStream(bytes);
         output.writeBoolean(IdleCheck.enabled);
         output.writeLong(IdleCheck.timeout);
         output.flush();
         // Gives Storage's result. Any exception while writing gives false.
         return Storage.saveBytes("MenuAutoNhay", bytes.toByteArray());
      } catch (Exception e) {
         return false;
      }
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == saveCommand) {
         long timeout;
         try {
            timeout = Long.parseLong(timeoutField.getString());
         } catch (NumberFormatException e) {
            // an emptied field: nothing is set, and the page stays
            ListManager.showAlert("Chỉ nhập số");
            return;
         }
         // The fields are set before saving, so they take effect even when the save fails.
         IdleCheck.enabled = enabledChoice.isSelected(1);
         IdleCheck.timeout = timeout;
         ModUtil.showInfo(save() ? "Đã lưu thành công!" : "Lưu thất bại!");
      }
      // Cancel and a parsed save both return to the game canvas.
      Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
   }
}
