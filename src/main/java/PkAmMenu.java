/*
 * Holds a set of static settings: an on/off flag, a percent, a map, a wait zone, a fight zone and
 * an X/Y position. These settings are stored as one record through Storage and edited in an LCDUI
 * form. The static block assigns defaults and then calls load, so stored values replace them as
 * soon as the class is first used. open builds the form from the current values and shows it.
 * commandAction validates the fields, copies them back, saves them and returns the screen to
 * MainCanvas. getInstance hands out one shared form object.
 */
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
 * The same object builds the form and receives its Save and Cancel commands.
 */
public class PkAmMenu implements CommandListener
{
    private static int[] consts;
    
    private Form form;
    private TextField percentField;
    private TextField mapField;
    private TextField waitZoneField;
    private TextField fightZoneField;
    private TextField coordXField;
    private TextField coordYField;
    private Command saveCommand;
    private Command cancelCommand;
    private ChoiceGroup autoChoice;
    
    /**
     * These public statics are the live settings shared by the form, load and save.
     */
    public static boolean autoPk;
    public static int percent;
    public static int mapId;
    public static int fightZone;
    public static int waitZone;
    public static int coordX;
    public static int coordY;
    
    private static PkAmMenu instance;
    
    static {
        (PkAmMenu.consts = new int[12])[0] = (0x90 ^ 0x9e) & ~(0xbe ^ 0xb0);
        PkAmMenu.consts[1] = 0x6a ^ 8;
        PkAmMenu.consts[2] = 0x5a ^ 0x1c;
        PkAmMenu.consts[3] = 0x3c ^ 0x33;
        PkAmMenu.consts[4] = 0x70 ^ 1 ^ (0x7d ^ 0x15);
        PkAmMenu.consts[5] = -(~0x3004 & 0x7a25) & (~0x3002 & 0x7ffe);
        PkAmMenu.consts[6] = -(~0x12b8 & 0x7efd) & (~0x10a1 & 0x7ef5);
        PkAmMenu.consts[7] = " ".length();
        PkAmMenu.consts[8] = "  ".length();
        PkAmMenu.consts[9] = "   ".length();
        PkAmMenu.consts[10] = 0xc5 ^ 0xc0;
        PkAmMenu.consts[11] = 127 + 105 - 148 + 48 ^ 16 + 1 - -43 + 68;
        PkAmMenu.autoPk = (PkAmMenu.consts[0] != 0);
        PkAmMenu.percent = PkAmMenu.consts[1];
        PkAmMenu.mapId = PkAmMenu.consts[2];
        PkAmMenu.waitZone = PkAmMenu.consts[3];
        PkAmMenu.fightZone = PkAmMenu.consts[4];
        PkAmMenu.coordX = PkAmMenu.consts[5];
        PkAmMenu.coordY = PkAmMenu.consts[6];
        // load runs after the defaults are assigned so stored values win; with nothing stored the
        // defaults stay.
        load();
    }
    
    public void open() {
        this.form = new Form("Menu Cài Đặt PK Âm");
        // Two choices; the entry at consts[7] is the on entry, which is the index commandAction
        // reads back from autoChoice.
        final String[] items = new String[PkAmMenu.consts[8]];
        items[PkAmMenu.consts[0]] = "Tắt";
        items[PkAmMenu.consts[7]] = "Bật";
        this.autoChoice = new ChoiceGroup("Tự động đi pk âm: ", PkAmMenu.consts[7], items, null);
        this.autoChoice.setSelectedIndex(isZero(PkAmMenu.autoPk ? 1 : 0) ? PkAmMenu.consts[0] : PkAmMenu.consts[7], PkAmMenu.consts[7] != 0);
        this.percentField = new TextField("Phần trăm đi pk âm: ", String.valueOf(PkAmMenu.percent), PkAmMenu.consts[8], PkAmMenu.consts[8]);
        // The map, zone and coordinate labels show the current live value next to the stored one.
        this.mapField = new TextField(String.valueOf(new StringBuilder("Map pk âm (Map hiện tại: ").append(MapControl.mapId).append(")")), String.valueOf(PkAmMenu.mapId), PkAmMenu.consts[9], PkAmMenu.consts[8]);
        this.waitZoneField = new TextField(String.valueOf(new StringBuilder("Khu chờ pk âm (Khu hiện tại: ").append(MapControl.zoneId).append(")")), String.valueOf(PkAmMenu.waitZone), PkAmMenu.consts[9], PkAmMenu.consts[8]);
        this.fightZoneField = new TextField("Khu đánh pk âm: ", String.valueOf(PkAmMenu.fightZone), PkAmMenu.consts[9], PkAmMenu.consts[8]);
        this.coordXField = new TextField(String.valueOf(new StringBuilder("Toạ độ X (Vị trí X hiện tại: ").append(GameChar.getMyChar().x).append(")")), String.valueOf(PkAmMenu.coordX), PkAmMenu.consts[10], PkAmMenu.consts[8]);
        this.coordYField = new TextField(String.valueOf(new StringBuilder("Toạ độ Y (Vị trí Y hiện tại: ").append(GameChar.getMyChar().y).append(")")), String.valueOf(PkAmMenu.coordY), PkAmMenu.consts[10], PkAmMenu.consts[8]);
        this.form.append(this.autoChoice);
        this.form.append(this.percentField);
        this.form.append(this.mapField);
        this.form.append(this.waitZoneField);
        this.form.append(this.fightZoneField);
        this.form.append(this.coordXField);
        this.form.append(this.coordYField);
        this.saveCommand = new Command("Lưu", PkAmMenu.consts[11], PkAmMenu.consts[0]);
        this.cancelCommand = new Command("Huỷ", PkAmMenu.consts[11], PkAmMenu.consts[7]);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
        Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
    }
    
    public static void load() {
        try {
            // Record layout is one boolean followed by six ints in the order autoPk, percent,
            // mapId, waitZone, fightZone, coordX, coordY; save writes the same order, so the two
            // must change together.
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Storage.loadBytes("MenuPKAmDataV2"));
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // Fields are assigned as they are read, so a record cut short leaves the earlier ones
            // updated and the rest unchanged; every exception, including a missing record, is
            // swallowed.
            PkAmMenu.autoPk = dataInputStream.readBoolean();
            PkAmMenu.percent = dataInputStream.readInt();
            PkAmMenu.mapId = dataInputStream.readInt();
            PkAmMenu.waitZone = dataInputStream.readInt();
            PkAmMenu.fightZone = dataInputStream.readInt();
            PkAmMenu.coordX = dataInputStream.readInt();
            PkAmMenu.coordY = dataInputStream.readInt();
            dataInputStream.close();
            byteArrayInputStream.close();
        }
        catch (Exception ex) {}
    }
    
    public static boolean save() {
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeBoolean(PkAmMenu.autoPk);
            dataOutputStream.writeInt(PkAmMenu.percent);
            dataOutputStream.writeInt(PkAmMenu.mapId);
            dataOutputStream.writeInt(PkAmMenu.waitZone);
            dataOutputStream.writeInt(PkAmMenu.fightZone);
            dataOutputStream.writeInt(PkAmMenu.coordX);
            dataOutputStream.writeInt(PkAmMenu.coordY);
            dataOutputStream.flush();
            byteArrayOutputStream.flush();
            // Returns whatever Storage.saveBytes reports; an exception while writing gives false.
            return Storage.saveBytes("MenuPKAmDataV2", byteArrayOutputStream.toByteArray());
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // an emptied number field is refused before anything is set, and the form stays
        if (isSame(command, this.saveCommand) && !isNumbers(new TextField[] { this.percentField, this.mapField, this.waitZoneField, this.fightZoneField, this.coordXField, this.coordYField })) {
            ListManager.showAlert("Chỉ nhập số");
            return;
        }
        // These parses cannot throw, because isNumbers just ran the same parse on every field, so
        // a value outside the int range was already refused.
        if (isSame(command, this.saveCommand)) {
            PkAmMenu.autoPk = this.autoChoice.isSelected(PkAmMenu.consts[7]);
            PkAmMenu.percent = Integer.parseInt(this.percentField.getString());
            PkAmMenu.mapId = Integer.parseInt(this.mapField.getString());
            PkAmMenu.waitZone = Integer.parseInt(this.waitZoneField.getString());
            PkAmMenu.fightZone = Integer.parseInt(this.fightZoneField.getString());
            PkAmMenu.coordX = Integer.parseInt(this.coordXField.getString());
            PkAmMenu.coordY = Integer.parseInt(this.coordYField.getString());
            // The save result is shown, but the form closes whether saving worked or not.
            ModUtil.showInfo(save() ? "Đã lưu thành công!" : "Lưu thất bại!");
        }
        // Cancel, a successful Save and a failed Save all return to MainCanvas.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }
    
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    /**
     * True only when every field parses as an int, e.g. "12" or "-5" pass while "", "1.5" or "abc"
     * fail.
     */
    private static boolean isNumbers(final TextField[] fields) {
        try {
            for (int i = PkAmMenu.consts[0]; i < fields.length; ++i) {
                Integer.parseInt(fields[i].getString());
            }
            return true;
        }
        catch (NumberFormatException ex) {
            return false;
        }
    }
    
    /**
     * Creates the shared form object on the first call and returns that same object afterwards.
     */
    public static PkAmMenu getInstance() {
        if (isNull(PkAmMenu.instance)) {
            PkAmMenu.instance = new PkAmMenu();
        }
        return PkAmMenu.instance;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
}
