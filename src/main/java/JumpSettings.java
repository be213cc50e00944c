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
         DataInputStream input = new DataInputStream(new ByteArrayInputStream(Storage.loadBytes("MenuAutoNhay")));
         IdleCheck.enabled = input.readBoolean();
         IdleCheck.timeout = input.readLong();
         input.close();
      } catch (Exception e) {
      }
   }

   public static void save() {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream output = new DataOutputStream(bytes);
         output.writeBoolean(IdleCheck.enabled);
         output.writeLong(IdleCheck.timeout);
         output.flush();
         Storage.saveBytes("MenuAutoNhay", bytes.toByteArray());
      } catch (Exception e) {
      }
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == saveCommand) {
         IdleCheck.enabled = enabledChoice.isSelected(1);
         IdleCheck.timeout = Long.parseLong(timeoutField.getString());
         save();
         ModUtil.showInfo("Đã lưu thành công!");
      }
      Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
   }
}
