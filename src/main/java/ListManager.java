/*
 * Edits and persists a named list of either strings or integer item ids through MIDP screens.
 * showEditor or loadList sets the current store and mode (zero for text, constants[2] for ids).
 * showList builds a numbered List, and commandAction routes each command to the input form, a
 * deletion or a save. Each change is written through Storage under the store's label as a count
 * followed by the entries, and loadItems reads the same layout. One static instance holds the
 * current store, so opening another list replaces the previous state.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class ListManager
		implements CommandListener {
	public void showEditor(ObjectList store, String title, int mode, boolean showName) {
		this.store = store;
		this.title = title;
		this.mode = mode;
		showNames = showName;
		showList();
	}

	private void showList() {
		itemList = new List(title, List.IMPLICIT);
		// Each row is prefixed with i + constants[2] and ". ".
		for (int i = constants[1]; !isAtLeast(i, store.size()); i++) {
			if (isZero(mode)) {
				itemList.append((new StringBuilder()).append(i + constants[2])
						.append(". ")
						.append((String) store.elementAt(i)).toString(), null);
			} else if (isEqual(mode, constants[2])) {
				int id = ((Integer) store.elementAt(i)).intValue();
				// Item names are looked up only when showNames is set. Otherwise item stays null
				// and the row shows the fixed fallback text.
				ItemTemplate item = isNonZero(showNames ? 1 : 0) ? ItemRegistry
						.lookup((short) id) : null;
				itemList.append((new StringBuilder()).append(i + constants[2])
						.append(". ").append(id).append(": ").append(isNull(item) ? "Không có item này" : item.name)
						.toString(), null);
			}
		}

		itemList.addCommand(addItemCommand);
		itemList.addCommand(doneCommand);
		itemList.addCommand(deleteCommand);
		itemList.setCommandListener(this);
		Display.getDisplay(GameMidlet.instance).setCurrent(itemList);
	}

	private void showInputForm() {
		Form form = new Form(title);
		if (isZero(mode)) {
			// Text mode allows up to constants[5] characters; id mode uses a numeric field of up
			// to constants[0] characters.
			inputField = new TextField("Nhập tên", "", constants[5],
					constants[1]);
		} else if (isEqual(mode, constants[2])) {
			inputField = new TextField("Nhập id vật phẩm", "",
					constants[0], TextField.NUMERIC);
		}
		form.append(inputField);
		form.addCommand(saveCommand);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
		Display.getDisplay(GameMidlet.instance).setCurrent(form);
	}

	public void commandAction(Command c, Displayable d) {
		// Commands are matched by identity against the static instances.
		if (isSame(c, addItemCommand)) {
			showInputForm();
		} else if (isSame(c, doneCommand)) {
			// Done saves first, then returns to MainCanvas and reports whether the save succeeded.
			boolean saved = saveItems();
			Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
			ModUtil.showInfo(saved ? "Đã lưu danh sách!" : "Lưu thất bại!");
		} else if (isSame(c, deleteCommand)) {
			int selectedIndex = itemList.getSelectedIndex();
			// With no selection (getSelectedIndex gives -1 on an empty list) or an out-of-range
			// index, nothing changes.
			if (!isNonNegative(selectedIndex) || isAtLeast(selectedIndex, store.size())) {
				return;
			}
			store.removeElementAt(selectedIndex);
			saveItems();
			showList();
		} else if (isSame(c, saveCommand)) {
			String input = inputField.getString();
			if (isZero(mode)) {
				store.addElement(input);
			} else if (isEqual(mode, constants[2])) {
				int id = 0;
				// Non-numeric input shows an alert and returns before saving, so the store is
				// unchanged.
				try {
					id = Integer.parseInt(input);
					// The int is boxed to Integer, which showList and saveItems cast back.
					store.addElement(id);
				} catch (Exception e) {
					showAlert("Chỉ nhập id vật phẩm chứa số");
					return;
				}
			}
			saveItems();
			showList();
		} else if (isSame(c, cancelCommand)) {
			showList();
		}
	}

	public ObjectList loadList(String name, int type) {
		// A fresh ObjectList is created and filled from storage, so it comes back empty when the
		// record is missing.
		store = new ObjectList(name, type);
		mode = type;
		loadItems();
		return store;
	}

	public void loadItems() {
		// Any failure is swallowed, and entries read before it stay in the store.
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(Storage.loadBytes(store.getLabel()));
			DataInputStream dis = new DataInputStream(bais);
			int size = dis.readInt();
			for (int i = constants[1]; !isAtLeast(i, size); i++) {
				if (isZero(mode)) {
					store.addElement(dis.readUTF());
				} else if (isEqual(mode, constants[2])) {
					store.addElement(dis.readInt());
				}
			}
			dis.close();
			bais.close();
		} catch (Exception e) {
		}
	}

	/**
	 * The whole list is rewritten under the store's label on every change; false when it could not
	 * be written.
	 */
	private boolean saveItems() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(store.size());
			for (int i = constants[1]; !isAtLeast(i, store.size()); i++) {
				if (isZero(mode)) {
					dos.writeUTF((String) store.elementAt(i));
				} else if (isEqual(mode, constants[2])) {
					dos.writeInt(((Integer) store.elementAt(i)).intValue());
				}
			}
			dos.flush();
			baos.flush();
			return Storage.saveBytes(store.getLabel(), baos.toByteArray());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Writes the given list using the manager's current mode, so mode must match the list's entry
	 * type.
	 */
	public void saveList(ObjectList store) {
		this.store = store;
		saveItems();
	}

	public static ListManager getInstance() {
		return instance;
	}

	static void showAlert(String message) {
		Alert alert = new Alert("Cảnh báo!");
		alert.setString(message);
		Display.getDisplay(GameMidlet.instance).setCurrent(alert);
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isSame(Object o1, Object o2) {
		return o1 == o2;
	}

	private static boolean isEqual(int i1, int i2) {
		return i1 == i2;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isAtLeast(int i1, int i2) {
		return i1 >= i2;
	}

	/**
	 * Builds the command type, the priorities, the field sizes and the mode values used above.
	 */
	private static void initConstants() {
		constants = new int[6];
		constants[0] = 0xc2 ^ 0xc6;
		constants[1] = 0x5d ^ 0x5d;
		constants[2] = 0x82 ^ 0x83;
		constants[3] = 0xd1 ^ 0xd3;
		constants[4] = 0xa9 ^ 0xaa;
		constants[5] = ~0x7011 & 0x73f9;
	}

	private int mode;
	private String title;
	private boolean showNames;
	private ObjectList store;
	private List itemList;
	private TextField inputField;

	private static ListManager instance;
	private static final Command addItemCommand;
	private static final Command doneCommand;
	private static final Command deleteCommand;
	private static final Command saveCommand;
	private static final Command cancelCommand;
	private static int constants[];

	static {
		// The table is built first because the command initialisers below read it.
		initConstants();
		instance = new ListManager();
		// Add and save share priority constants[1], and done and cancel share constants[2].
		addItemCommand = new Command("Thêm", constants[0], constants[1]);
		doneCommand = new Command("Xong", constants[0], constants[2]);
		deleteCommand = new Command("Xoá", constants[0], constants[3]);
		saveCommand = new Command("Lưu", constants[0], constants[1]);
		cancelCommand = new Command("Huỷ", constants[0], constants[2]);
	}
}
