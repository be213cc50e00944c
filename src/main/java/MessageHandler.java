import java.io.DataInputStream;
import java.io.IOException;

/**
 * The client's incoming messages: reads each answer the server sends and updates the client.
 * Message ids are the constants here; the requests are built by Service.
 */
public final class MessageHandler implements ConnectionListener {
   /**
    * The ids must match the server's. Two constants of one value would not compile as case labels.
    */
   public static final byte CHARACTER_LIST = 10;
   public static final byte SERVER_MESSAGE = 11;
   public static final byte ENTER_GAME = 12;
   public static final byte PART_SETS = 13;
   public static final byte CHAR_ENTER = 15;
   public static final byte CHAR_MOVE = 16;
   public static final byte CHAR_LEAVE = 17;
   public static final byte NPCS = 18;
   public static final byte MOB_TEMPLATES = 19;
   public static final byte MOBS = 20;
   public static final byte MOB_HP = 21;
   public static final byte MOB_ATTACK = 22;
   public static final byte MOB_RESPAWN = 23;
   public static final byte ANIMATIONS = 24;
   public static final byte ITEM_TEMPLATES = 25;
   public static final byte ITEM_DROP = 26;
   public static final byte ITEM_PICKED = 27;
   public static final byte BAG_ITEM = 28;
   public static final byte EFFECT_IMAGE = 29;
   public static final byte BOLT = 30;
   public static final byte SERVER_EFFECT = 31;
   public static final byte CHAT_MESSAGE = 32;
   public static final byte NOTICE = 33;
   public static final byte PARTY = 34;
   public static final byte PARTY_CHAT = 35;
   public static final byte MY_STATS = 36;
   public static final byte SKILLS = 37;
   public static final byte TABLES = 38;
   public static final byte CHAR_HP = 39;
   public static final byte NPC_PANEL = 40;
   public static final byte MENU_DONE = 41;
   public static final byte ITEM_INFO = 42;
   public static final byte MERGED = 43;
   public static final byte SHOP = 44;
   public static final byte MY_EFFECTS = 45;
   public static final byte MY_TASKS = 46;
   public static final byte PARTY_INVITE = 47;
   // how long a notice stays in the top ticker
   private static final int NOTICE_TIME = 60;
   // the mob state that walks about its place (Mob.update's state 5)
   private static final int WALKING = 5;

   /**
    * Only IOException is caught. A failed read is logged, the rest of that packet is dropped, and
    * fields already set stay changed. Runtime exceptions are not caught here.
    */
   public final void onPacket(Packet packet) {
      try {
         DataInputStream in = packet.getInput();
         switch (packet.type) {
         case CHARACTER_LIST:
            readCharacterList(in);
            break;
         case SERVER_MESSAGE:
            // Any server message ends a wait, such as the one login sets.
            GameCanvas.isWaiting = false;
            PopupDialog.getInstance().show(in.readUTF());
            break;
         case ENTER_GAME:
            readEnterGame(in);
            break;
         case PART_SETS:
            readPartSets(in);
            break;
         case CHAR_ENTER:
            readCharEnter(in);
            break;
         case CHAR_MOVE:
            // An unknown id leaves the coordinates unread. Each packet has its own input, so the
            // leftover bytes do not carry over.
            GameChar moved = GameScreen.findChar(in.readInt());
            if (moved != null) {
               moved.x = in.readShort();
               moved.y = in.readShort();
            }
            break;
         case CHAR_LEAVE:
            GameScreen.chars.removeElement(GameScreen.findChar(in.readInt()));
            break;
         case NPCS:
            readNpcs(in);
            break;
         case MOB_TEMPLATES:
            readMobTemplates(in);
            break;
         case MOBS:
            readMobs(in);
            break;
         case MOB_HP:
            readMobHp(in);
            break;
         case MOB_ATTACK:
            Mob attacker = Mob.find(in.readShort());
            // Reads follow the wire order: mob id, target id, then damage.
            int targetId = in.readInt();
            GameChar target = character(targetId);
            int damage = in.readInt();
            if (attacker != null && target != null) {
               // a blow at someone else does not take the place of one still on its way
               attacker.landPendingHit();
               attacker.damage = damage;
               attacker.initialize(target);
            }
            break;
         case MOB_RESPAWN:
            Mob mob = Mob.find(in.readShort());
            if (mob != null) {
               // A respawn resets both the mob's place and the home it walks about.
               mob.posX = mob.homeX = in.readShort();
               mob.posY = mob.homeY = in.readShort();
               mob.currentHp = in.readInt();
               // a dying mob is one handleStateFive would knock down again
               mob.dying = false;
               mob.state = WALKING;
            }
            break;
         case ANIMATIONS:
            readAnimations(in);
            break;
         case ITEM_TEMPLATES:
            // Java evaluates arguments left to right, so the constructor's order is the wire order
            // of each template's nine fields.
            for (int n = in.readShort(); n > 0; --n) {
               ItemRegistry.register(new ItemTemplate(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readBoolean()));
            }
            break;
         case ITEM_DROP:
            int itemId = in.readShort();
            Projectile dropped = new Projectile(in.readShort(), in.readShort(), in.readShort(), in.readShort());
            dropped.itemId = itemId;
            // The template comes from the drop's type id, and is null if that type is
            // unregistered.
            dropped.info = ItemRegistry.lookup((short) dropped.typeId);
            GameScreen.items.addElement(dropped);
            break;
         case ITEM_PICKED:
            readItemPicked(in);
            break;
         case BOLT:
            PathNode center = new PathNode(in.readShort(), in.readShort());
            ObjectList targets = new ObjectList();
            for (int n = in.readByte(); n > 0; --n) {
               targets.addElement(new PathNode(in.readShort(), in.readShort()));
            }
            // Evaluated left to right, so the flag is read before the int, as they are sent.
            BoltEffect.createAndRegister(targets, center, in.readBoolean(), in.readInt());
            break;
         case SERVER_EFFECT:
            Effects.spawn(in.readShort(), in.readShort(), in.readShort(), in.readByte());
            break;
         case CHAT_MESSAGE:
            readChat(in);
            break;
         case NOTICE:
            String notice = in.readUTF();
            // True shows the notice at once for NOTICE_TIME. False queues it in the ticker.
            if (in.readBoolean()) {
               Notifier.show(notice, NOTICE_TIME, GameFont.normal);
            } else {
               MessageTicker.enqueueText(notice);
            }
            break;
         case EFFECT_IMAGE:
            short effectId = in.readShort();
            // A negative length throws NegativeArraySizeException, which the IOException catch
            // does not take.
            byte[] image = new byte[in.readInt()];
            in.readFully(image);
            EffectCache.setEffectImage(effectId, image);
            break;
         case BAG_ITEM:
            Item item = new Item();
            // The slot index must lie inside the bag that ENTER_GAME sized.
            item.index = in.readByte();
            item.template = ItemRegistry.lookup(in.readShort());
            item.quantity = in.readInt();
            item.owner = GameChar.getMyChar();
            // where it is: 3, the bag
            item.state = 3;
            // none left: the slot is empty
            GameChar.getMyChar().bag[item.index] = item.quantity > 0 ? item : null;
            break;
         case PARTY:
            readParty(in);
            break;
         case PARTY_CHAT:
            String sender = in.readUTF();
            String line = in.readUTF();
            // The line goes to the first tab and is then handed to the mod's party commands.
            TabManager.getInstance().setItemText(Texts.firstTab[0], sender, line);
            AutoSettings.onPartyCommand(sender, line);
            break;
         case MY_STATS:
            readStats(in);
            break;
         case SKILLS:
            readSkills(in);
            break;
         case TABLES:
            readTables(in);
            break;
         case CHAR_HP:
            GameChar hurt = character(in.readInt());
            int hp = in.readInt();
            GameChar striker = character(in.readInt());
            if (hurt != null) {
               hurt.hp = hp;
            }
            // the mod's "Cừu sát": a blow at me is struck back
            if (hurt == GameChar.getMyChar() && striker != null && striker != hurt && AutoSettings.revengeKill) {
               hurt.focusedChar = striker;
               Service.getInstance().hitChar(striker.charId);
            }
            break;
         case PARTY_INVITE:
            String leader = in.readUTF();
            // the mod's "Lọc mời nhóm": only from a name of "Danh Sách Cho Phép Mời Nhóm"
            if (!AutoSettings.filterGroup || AutoSettings.filterPartyList.contains(leader)) {
               Service.getInstance().requestJoinParty(leader);
            }
            break;
         case NPC_PANEL:
            Waiter.panelOpened = true;
            break;
         case MENU_DONE:
            Waiter.menuDone = true;
            break;
         case ITEM_INFO:
            Item checked = GameChar.getMyChar().bag[in.readByte()];
            int level = in.readByte();
            int protection = in.readInt();
            if (checked != null) {
               // Any earlier options are replaced by this single level entry.
               checked.options = new ObjectList();
               ItemOption option = new ItemOption();
               option.section = new Section();
               option.section.id = 85;
               option.value = level;
               checked.options.addElement(option);
               checked.protection = protection;
               checked.infoLoaded = true;
            }
            break;
         case MERGED:
            int merged = in.readByte();
            // A negative slot clears the merge result. The done flag is set either way.
            GameScreen.mergeGroup[0] = merged < 0 ? null : GameChar.getMyChar().bag[merged];
            Waiter.combineDone = true;
            break;
         case SHOP:
            // A count above 127 arrives negative and the array creation throws.
            Item[] goods = new Item[in.readByte()];
            for (int i = 0; i < goods.length; ++i) {
               goods[i] = new Item();
               // Each good's index is its place in the shop list, not a bag slot.
               goods[i].index = i;
               goods[i].template = ItemRegistry.lookup(in.readShort());
            }
            GameChar.getMyChar().shopItems = goods;
            // the sale's slots, empty
            GameChar.getMyChar().activeItems = new Item[in.readByte()];
            Waiter.shopOpened = true;
            break;
         case MY_EFFECTS:
            java.util.Vector effects = new java.util.Vector();
            // A zero or negative count reads nothing and leaves an empty list. The old list is
            // replaced whole.
            for (int n = in.readByte(); n > 0; --n) {
               effects.addElement(new TileEntry(in.readByte(), in.readInt(), in.readInt(), in.readShort()));
            }
            GameChar.getMyChar().effects = effects;
            break;
         case MY_TASKS:
            java.util.Vector tasks = new java.util.Vector();
            for (int n = in.readByte(); n > 0; --n) {
               ActionEntry task = new ActionEntry();
               task.key = in.readByte();
               task.mapId = in.readShort();
               tasks.addElement(task);
            }
            GameChar.getMyChar().tasks = tasks;
            break;
         }
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
   }

   /**
    * A count of slots, then for each a presence flag and, when present: name, level, subtitle,
    * head, body, legs and extra part ids, gender.
    */
   private static void readCharacterList(DataInputStream in) throws IOException {
      CharacterSelectScreen screen = CharacterSelectScreen.getInstance();
      // a new list (another account's, it may be): none is known to be filled yet
      screen.noCharacters = true;
      // Slots sent as empty keep null names and zero ids.
      int count = in.readByte();
      screen.names = new String[count];
      screen.levels = new int[count];
      screen.subtitles = new String[count];
      screen.topIds = new int[count];
      screen.midIds = new int[count];
      screen.botIds = new int[count];
      screen.extraIds = new int[count];
      screen.slotKinds = new byte[count];
      for (int i = 0; i < count; ++i) {
         if (in.readBoolean()) {
            screen.names[i] = in.readUTF();
            screen.levels[i] = in.readInt();
            screen.subtitles[i] = in.readUTF();
            screen.topIds[i] = in.readShort();
            screen.midIds[i] = in.readShort();
            screen.botIds[i] = in.readShort();
            screen.extraIds[i] = in.readShort();
            screen.slotKinds[i] = in.readByte();
         }
      }
      // The popup closes and the wait ends before the selection screen opens.
      PopupDialog.getInstance().close();
      GameCanvas.isWaiting = false;
      screen.activate();
   }

   /**
    * The non-player characters of my map: a count, then for each its template id, name, x, y.
    */
   /**
    * Per template: id, name, move mode, range, speed, hit points, frame count, the idle frames and
    * the attack frame sets.
    */
   private static void readMobTemplates(DataInputStream in) throws IOException {
      int count = in.readShort();
      Mob.templates = new SpriteData[count];
      for (int i = 0; i < count; ++i) {
         SpriteData template = new SpriteData();
         template.attackType = in.readShort();
         template.name = in.readUTF();
         template.moveMode = in.readByte();
         template.range = in.readByte();
         template.speed = in.readByte();
         template.maxHealth = in.readInt();
         template.count = in.readByte();
         template.idleFrames = readBytes(in);
         template.attackFrames = new byte[in.readByte()][];
         for (int j = 0; j < template.attackFrames.length; ++j) {
            template.attackFrames[j] = readBytes(in);
         }
         // Stored by its id, not its place. An id at or beyond count throws, and any place whose
         // id never comes stays null.
         Mob.templates[template.attackType] = template;
      }
   }

   private static byte[] readBytes(DataInputStream in) throws IOException {
      // The length is a signed byte: at most 127, and a negative one throws.
      byte[] bytes = new byte[in.readByte()];
      in.readFully(bytes);
      return bytes;
   }

   /**
    * The mobs of my map. Per mob: id, template, place, hit points and their most, rank, and the
    * attack: its effect (-1 a plain blow), frame set and kind, then its level. Each starts walking
    * about its place.
    */
   private static void readMobs(DataInputStream in) throws IOException {
      // The old mobs are dropped before the new ones are read.
      GameScreen.mobs.removeAllElements();
      for (int n = in.readByte(); n > 0; --n) {
         short id = in.readShort();
         int template = in.readShort();
         short x = in.readShort();
         short y = in.readShort();
         int hp = in.readInt();
         int maxHp = in.readInt();
         byte rank = in.readByte();
         Mob mob = new Mob(id, false, true, false, false, false, template, 0, 0, hp, 0, x, y, (byte) 1, rank, false, false);
         mob.setMoveParams(in.readShort(), in.readByte(), in.readByte());
         mob.level = in.readByte();
         // Hit points are set again after construction, together with their most.
         mob.currentHp = hp;
         mob.maxHp = maxHp;
         mob.state = WALKING;
         GameScreen.mobs.addElement(mob);
      }
   }

   /**
    * A mob's hit points after a blow: id, hit points and who struck; at none it dies (falls off
    * the map until it respawns) and its soul flies to the one who struck.
    */
   private static void readMobHp(DataInputStream in) throws IOException {
      Mob mob = Mob.find(in.readShort());
      int hp = in.readInt();
      int attackerId = in.readInt();
      GameChar attacker = character(attackerId);
      if (mob != null) {
         mob.currentHp = hp;
         // Zero or below counts as dead.
         if (hp <= 0) {
            mob.startTimer();
            GameScreen.effects.addElement(new SparkleEffect(mob.posX, mob.posY, attacker));
         }
      }
   }

   /**
    * The server's animations: per animation its count, then its frames (image id, x and y offset).
    * The background work then looks up their images.
    */
   private static void readAnimations(DataInputStream in) throws IOException {
      Animation[] animations = new Animation[in.readShort()];
      for (int i = 0; i < animations.length; ++i) {
         Animation animation = new Animation();
         animation.count = in.readShort();
         animation.items = new AnimationFrame[in.readByte()];
         for (int j = 0; j < animation.items.length; ++j) {
            AnimationFrame frame = new AnimationFrame();
            frame.imageId = in.readByte();
            frame.offsetX = in.readByte();
            frame.offsetY = in.readShort();
            animation.items[j] = frame;
         }
         animations[i] = animation;
      }
      // Published only once complete. A failed read keeps the previous table.
      GameCanvas.animations = animations;
      GameScreen.startBackgroundWork();
   }

   /**
    * Who picked up which item: the character's id, then the item's id. It flies to that
    * character.
    */
   private static void readItemPicked(DataInputStream in) throws IOException {
      int charId = in.readInt();
      GameChar taker = character(charId);
      int itemId = in.readShort();
      for (int i = 0; i < GameScreen.items.size(); ++i) {
         Projectile item = (Projectile) GameScreen.items.elementAt(i);
         // Only a still item is taken. One already flying is skipped, so a repeated pickup does
         // not re-aim it.
         if (item.itemId == itemId && !item.moving) {
            // An unknown taker removes the item at once.
            if (taker == null) {
               GameScreen.items.removeElementAt(i);
            } else {
               item.target = taker;
               item.setTarget(taker.x, taker.y);
               item.moving = true;
            }
            // Only the first matching item is handled.
            return;
         }
      }
   }

   /**
    * A chat line: who said it (id and name), the text, and the private partner's name (empty for
    * a line to the whole map). It goes in the public tab or the partner's, and over the speaker
    * on the map.
    */
   private static void readChat(DataInputStream in) throws IOException {
      int speakerId = in.readInt();
      String name = in.readUTF();
      String text = in.readUTF();
      String partner = in.readUTF();
      // An empty partner means the public tab.
      TabManager.getInstance().setItemText(partner.length() == 0 ? Texts.firstTab[0] : partner, name, text);
      // a private line from someone else may be a question the mod answers
      if (partner.length() > 0 && !name.equals(GameChar.getMyChar().name)) {
         AutoSettings.getInstance().onChatCommand(name, text);
      }
      GameChar speaker = character(speakerId);
      if (speaker != null) {
         SpeechBubble.show(text, 0, speaker);
      }
   }

   /**
    * The character of that id on my map: mine or another's; null if there is none.
    */
   private static GameChar character(int charId) {
      // My own id is matched before the characters on the map are searched.
      return charId == GameChar.getMyChar().charId ? GameChar.getMyChar() : GameScreen.findChar(charId);
   }

   private static void readNpcs(DataInputStream in) throws IOException {
      // The NPC list is replaced, not merged.
      GameScreen.npcs.removeAllElements();
      for (int n = in.readByte(); n > 0; --n) {
         Npc npc = new Npc();
         npc.template = new NpcTemplate();
         npc.template.id = in.readShort();
         npc.template.name = in.readUTF();
         npc.posX = in.readShort();
         npc.posY = in.readShort();
         GameScreen.npcs.addElement(npc);
      }
   }

   /**
    * Another character on my map: id, name, x, y.
    */
   private static void readCharEnter(DataInputStream in) throws IOException {
      int charId = in.readInt();
      GameChar character = GameScreen.findChar(charId);
      // A known id is updated in place, so a repeated enter does not add a copy.
      if (character == null) {
         character = new GameChar();
         character.charId = charId;
         GameScreen.chars.addElement(character);
      }
      character.name = in.readUTF();
      character.x = in.readShort();
      character.y = in.readShort();
   }

   /**
    * The map (id, zone, width and height in pixels), then my character: id, name, level, x, y,
    * hit points and their most, the bag's size (its items follow as BAG_ITEM), then the map's
    * tiles: columns, rows and each tile's flags. The game screen opens on it, with no one else, no mob, item or effect yet.
    */
   private static void readEnterGame(DataInputStream in) throws IOException {
      MapControl.mapId = in.readShort();
      MapControl.zoneId = in.readByte();
      MapControl.widthPixels = in.readShort();
      MapControl.heightPixels = in.readShort();
      GameChar me = GameChar.getMyChar();
      me.charId = in.readInt();
      me.name = in.readUTF();
      me.level = in.readInt();
      me.x = in.readShort();
      me.y = in.readShort();
      me.hp = in.readInt();
      me.maxHp = in.readInt();
      // The bag starts empty, and BAG_ITEM messages fill its slots.
      me.bag = new Item[in.readByte()];
      MapControl.columns = in.readShort();
      // Only columns and rows are sent for the size. For example, 40 columns and 10 rows read 400
      // bytes. Columns must be above zero, because the height below divides by it.
      MapControl.tiles = new byte[MapControl.columns * in.readShort()];
      in.readFully(MapControl.tiles);
      GameScreen.mapLeft = 0;
      GameScreen.mapRight = MapControl.columns;
      GameScreen.mapHeight = MapControl.tiles.length / MapControl.columns;
      // Everything of the old map goes before the screen opens.
      GameScreen.chars.removeAllElements();
      GameScreen.mobs.removeAllElements();
      GameScreen.items.removeAllElements();
      GameScreen.effects.removeAllElements();
      Effect.effects.removeAllElements();
      // the speech bubbles of the map left behind go with it
      Overlay.elements.removeAllElements();
      SpeechBubble.current = null;
      PopupDialog.getInstance().close();
      GameCanvas.isWaiting = false;
      MapControl.bottomY = MapControl.heightPixels;
      GameScreen.getInstance().activate();
      // Set after the screen is active, so anything waiting for the map finds it ready.
      Waiter.mapLoaded = true;
      // in the game again: the heartbeat, if it brought me back, ends its loop
      Connection.getInstance().started = false;
      // Tasks resume only once the map is in place.
      AutoManager.getInstance().start();
   }

   /**
    * My party, its leader first: a count, then each member's id, name, class and status. A member
    * on my map is found among the characters there.
    */
   private static void readParty(DataInputStream in) throws IOException {
      // The party is replaced whole, in the order sent.
      GameScreen.partyMembers.removeAllElements();
      for (int n = in.readByte(); n > 0; --n) {
         PartyMember member = new PartyMember();
         member.charId = in.readInt();
         member.name = in.readUTF();
         member.classId = in.readByte();
         member.status = in.readByte();
         // A member who is not on my map gets a null character.
         member.character = character(member.charId);
         GameScreen.partyMembers.addElement(member);
      }
   }

   /**
    * My character's state: hit points and mana with their most, exp, level, yen, xu, luong, rank
    * and PK points.
    */
   private static void readStats(DataInputStream in) throws IOException {
      GameChar me = GameChar.getMyChar();
      me.hp = in.readInt();
      me.maxHp = in.readInt();
      me.mp = in.readInt();
      me.maxMp = in.readInt();
      // Exp is the one 64-bit field here.
      me.exp = in.readLong();
      me.level = in.readInt();
      me.yen = in.readInt();
      me.xu = in.readInt();
      me.luong = in.readInt();
      me.rank = in.readInt();
      me.stamina = in.readInt();
   }

   /**
    * My skills: a count, then each one's template id, type, name and cooldown in ms.
    */
   private static void readSkills(DataInputStream in) throws IOException {
      java.util.Vector skills = new java.util.Vector();
      for (int n = in.readByte(); n > 0; --n) {
         Skill skill = new Skill();
         skill.template = new SkillTemplate();
         skill.id = in.readShort();
         skill.template.id = skill.id;
         skill.template.type = in.readByte();
         skill.template.name = in.readUTF();
         skill.cooldown = in.readInt();
         // a skill told again keeps its last use, and so its cooldown
         Skill known = SkillCache.get(skill.id);
         skill.lastUseTime = known == null ? 0 : known.lastUseTime;
         skills.addElement(skill);
         // The cache now holds the new object, which carries the kept use time.
         SkillCache.add(skill);
      }
      GameChar.getMyChar().skills = skills;
   }

   /**
    * The exp each level takes, the yen each upgrade grade costs, the maps' names and the kinds of
    * effect (id and type), each list after its count.
    */
   private static void readTables(DataInputStream in) throws IOException {
      // Each table is replaced before it is filled. A failed read leaves the rest of that table
      // zero and the later tables as they were.
      GameScreen.expTable = new long[in.readShort()];
      for (int i = 0; i < GameScreen.expTable.length; ++i) {
         GameScreen.expTable[i] = in.readLong();
      }
      GameScreen.upgradeCosts = new int[in.readByte()];
      for (int i = 0; i < GameScreen.upgradeCosts.length; ++i) {
         GameScreen.upgradeCosts[i] = in.readInt();
      }
      MapControl.mapNames = new String[in.readShort()];
      for (int i = 0; i < MapControl.mapNames.length; ++i) {
         MapControl.mapNames[i] = in.readUTF();
      }
      TileEntry.tiles = new Tile[in.readByte()];
      for (int i = 0; i < TileEntry.tiles.length; ++i) {
         TileEntry.tiles[i] = new Tile();
         TileEntry.tiles[i].id = in.readShort();
         TileEntry.tiles[i].type = in.readByte();
      }
   }

   /**
    * A count of part sets, then for each: id, kind, and for every slot of that kind an image id
    * and an x and y offset.
    */
   private static void readPartSets(DataInputStream in) throws IOException {
      int count = in.readShort();
      for (int i = 0; i < count; ++i) {
         int id = in.readShort();
         // The kind decides how many slots follow.
         SlotGroup part = new SlotGroup(in.readByte());
         for (int j = 0; j < part.slots.length; ++j) {
            SlotItem slot = new SlotItem();
            slot.imageId = in.readShort();
            slot.offsetX = in.readByte();
            slot.offsetY = in.readByte();
            part.slots[j] = slot;
         }
         // The table grows to fit the largest id. Ids below it keep their sets, and any gaps stay
         // null.
         if (id >= GameScreen.parts.length) {
            // For example, a table of length 10 and an id of 15 give a new table of 16.
            SlotGroup[] grown = new SlotGroup[id + 1];
            System.arraycopy(GameScreen.parts, 0, grown, 0, GameScreen.parts.length);
            GameScreen.parts = grown;
         }
         GameScreen.parts[id] = part;
      }
   }

   public final void onDisconnected() {
      showLogin(Texts.connectFailedText);
   }

   public final void onConnectionLost() {
      showLogin(Texts.connectionLostText);
   }

   /**
    * Back to the login screen with a message, unless automatic reconnection is on: then the
    * heartbeat logs in again. A drop while a task runs turns it on.
    */
   private static void showLogin(String message) {
      // While the heartbeat is reconnecting, drops are left to it.
      if (Connection.getInstance().started) {
         return;
      }
      if (AutoManager.getInstance().isRunning()) {
         // A running task keeps the session wanted, so it reconnects instead of going to login.
         Connection.getInstance().startPolling();
      } else {
         GameCanvas.isWaiting = false;
         GameCanvas.loginScreen.activate();
         PopupDialog.getInstance().show(message);
      }
   }
}
