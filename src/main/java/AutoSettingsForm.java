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
 * The mod menu's "Cài Đặt Tự Động" (1100068): what the automatic loop and the tasks do on their
 * own (GameChar's statics, and AutoSettings.autoPickup for picking up), each on or off, and the
 * values they use; kept in the record store as the PK form keeps its own, and read at start.
 * GameChar.autoGuild, autoRespawn and autoSummon are not here: AutoTask.findAttackSkill, the only
 * method they reach, does not use them.
 */
public final class AutoSettingsForm implements CommandListener {
   private static final String[] UPKEEP = {"Dùng bình HP", "Dùng bình MP", "Ăn thức ăn", "Mua thức ăn",
      "Về làng mua thức ăn", "Đổi 9 đá 455", "Đổi 9 đá 456", "Gộp và bán đồ", "Tàn sát mọi khu", "Theo trưởng nhóm"};
   private static final String[] PICKUP = {"Tự nhặt đồ", "Không nhặt gì", "Đồ loại 19", "Đồ loại 26", "Bình HP, MP",
      "Đồ kích hoạt", "Đồ cấp trên", "Vật phẩm sự kiện", "Sách võ công", "Đồ khác"};
   private static final String[] NUMBERS = {"% HP dùng bình: ", "% MP dùng bình: ", "Cấp thức ăn: ", "Cấp gộp tối đa: ",
      "Đồ loại 26 từ id: ", "Bình từ cấp: ", "Đồ kích hoạt từ cấp: "};
   private static AutoSettingsForm instance;
   private ChoiceGroup upkeepChoice;
   private ChoiceGroup pickupChoice;
   private TextField[] numberFields;
   private final Command saveCommand = new Command("Lưu", Command.OK, 0);
   private final Command cancelCommand = new Command("Huỷ", Command.BACK, 1);

   public static AutoSettingsForm getInstance() {
      if (instance == null) {
         instance = new AutoSettingsForm();
      }
      return instance;
   }

   /**
    * The order here is also the record layout and the checkbox order. The first UPKEEP.length
    * entries match UPKEEP and the next PICKUP.length match PICKUP, and setFlags reads them back by
    * the same indices. Moving or adding an entry shifts every stored value after it.
    */
   private static boolean[] flags() {
      return new boolean[] {GameChar.autoHp, GameChar.autoMp, GameChar.autoEat, GameChar.autoBuyFood,
         GameChar.returnToBuy, GameChar.autoExchangeFirst, GameChar.autoExchangeSecond, GameChar.autoSellItems,
         GameChar.killAnyZone, GameChar.followLeader, AutoSettings.autoPickup, GameChar.pickupOff, GameChar.pickType19,
         GameChar.pickType26, GameChar.pickType16, GameChar.pickActiveItems, GameChar.pickVisibleItems,
         GameChar.pickEventItems, GameChar.pickSkillBooks, GameChar.pickOthers};
   }

   private static void setFlags(boolean[] flags) {
      GameChar.autoHp = flags[0];
      GameChar.autoMp = flags[1];
      GameChar.autoEat = flags[2];
      GameChar.autoBuyFood = flags[3];
      GameChar.returnToBuy = flags[4];
      GameChar.autoExchangeFirst = flags[5];
      GameChar.autoExchangeSecond = flags[6];
      GameChar.autoSellItems = flags[7];
      GameChar.killAnyZone = flags[8];
      GameChar.followLeader = flags[9];
      AutoSettings.autoPickup = flags[10];
      GameChar.pickupOff = flags[11];
      GameChar.pickType19 = flags[12];
      GameChar.pickType26 = flags[13];
      GameChar.pickType16 = flags[14];
      GameChar.pickActiveItems = flags[15];
      GameChar.pickVisibleItems = flags[16];
      GameChar.pickEventItems = flags[17];
      GameChar.pickSkillBooks = flags[18];
      GameChar.pickOthers = flags[19];
   }

   /**
    * Same rule as flags(): index i is labelled by NUMBERS[i] and is stored as the i-th int after
    * the 20 booleans.
    */
   private static int[] numbers() {
      return new int[] {GameChar.hpPercent, GameChar.mpPercent, GameChar.foodLevel, GameChar.maxGrade,
         GameChar.type26MinId, GameChar.type16MinLevel, GameChar.activeMinLevel};
   }

   private static void setNumbers(int[] numbers) {
      GameChar.hpPercent = numbers[0];
      GameChar.mpPercent = numbers[1];
      GameChar.foodLevel = numbers[2];
      GameChar.maxGrade = numbers[3];
      GameChar.type26MinId = numbers[4];
      GameChar.type16MinLevel = numbers[5];
      GameChar.activeMinLevel = numbers[6];
   }

   public void open() {
      Form form = new Form("Cài Đặt Tự Động");
      boolean[] flags = flags();
      upkeepChoice = new ChoiceGroup("Tự động: ", ChoiceGroup.MULTIPLE, UPKEEP, null);
      pickupChoice = new ChoiceGroup("Nhặt đồ: ", ChoiceGroup.MULTIPLE, PICKUP, null);
      for (int i = 0; i < UPKEEP.length; ++i) {
         upkeepChoice.setSelectedIndex(i, flags[i]);
      }
      for (int i = 0; i < PICKUP.length; ++i) {
         pickupChoice.setSelectedIndex(i, flags[UPKEEP.length + i]);
      }
      form.append(upkeepChoice);
      form.append(pickupChoice);
      int[] numbers = numbers();
      numberFields = new TextField[NUMBERS.length];
      for (int i = 0; i < NUMBERS.length; ++i) {
         // Five characters in NUMERIC mode keep an entry within 99999 or -9999, so parseInt cannot
         // overflow.
         numberFields[i] = new TextField(NUMBERS[i], String.valueOf(numbers[i]), 5, TextField.NUMERIC);
         form.append(numberFields[i]);
      }
      form.addCommand(saveCommand);
      form.addCommand(cancelCommand);
      form.setCommandListener(this);
      Display.getDisplay(GameMidlet.instance).setCurrent(form);
   }

   public static void load() {
      try {
         DataInputStream input = new DataInputStream(new ByteArrayInputStream(Storage.loadBytes("MenuAutoData")));
         // A record shorter than 20 booleans plus 7 ints throws here or in the int loop. The catch
         // then leaves every setting as it was.
         boolean[] flags = new boolean[UPKEEP.length + PICKUP.length];
         for (int i = 0; i < flags.length; ++i) {
            flags[i] = input.readBoolean();
         }
         int[] numbers = new int[NUMBERS.length];
         for (int i = 0; i < numbers.length; ++i) {
            numbers[i] = input.readInt();
         }
         input.close();
         // Nothing is applied until the whole record has been read, so a short or broken record
         // changes no setting.
         setFlags(flags);
         setNumbers(numbers);
      } catch (Exception e) {
      }
   }

   public static boolean save() {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream output = new DataOutputStream(bytes);
         boolean[] flags = flags();
         for (int i = 0; i < flags.length; ++i) {
            output.writeBoolean(flags[i]);
         }
         int[] numbers = numbers();
         for (int i = 0; i < numbers.length; ++i) {
            output.writeInt(numbers[i]);
         }
         output.flush();
         return Storage.saveBytes("MenuAutoData", bytes.toByteArray());
      } catch (Exception e) {
         return false;
      }
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == saveCommand) {
         // This is rebuilt in flags() order, so setFlags sends each box back to the field it was
         // shown from.
         boolean[] flags = new boolean[UPKEEP.length + PICKUP.length];
         for (int i = 0; i < UPKEEP.length; ++i) {
            flags[i] = upkeepChoice.isSelected(i);
         }
         for (int i = 0; i < PICKUP.length; ++i) {
            flags[UPKEEP.length + i] = pickupChoice.isSelected(i);
         }
         int[] numbers = new int[NUMBERS.length];
         try {
            for (int i = 0; i < NUMBERS.length; ++i) {
               numbers[i] = Integer.parseInt(numberFields[i].getString());
            }
         } catch (NumberFormatException e) {
            // an emptied field: nothing is set, and the form stays
            ListManager.showAlert("Chỉ nhập số");
            return;
         }
         // This is reached only when every field parsed, so flags and numbers are applied together
         // or not at all.
         setFlags(flags);
         setNumbers(numbers);
         // The statics are set before the write. If the write fails, the new values stay in use
         // but are not restored by load at the next start.
         ModUtil.showInfo(save() ? "Đã lưu thành công!" : "Lưu thất bại!");
      }
      // Cancel and a finished save both return to the game canvas. Cancel leaves the statics
      // untouched.
      Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
   }
}
