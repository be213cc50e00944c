/**
 * An automatic task that AutoManager's loop runs, a tick each pass: where it works (mapId,
 * zoneId; anyZone takes any zone of that map), what it had when it began (for the yen and exp
 * rates), and the moves its kinds share: travel, strike a mob, cast a skill.
 */
public abstract class AutoTask {
   public int mapId;
   public int zoneId;
   public boolean anyZone;
   public int startYen;
   public long startTime;
   public long startExp;
   // the saved position of this map the task stands at, when it changes positions
   private int position;

   public abstract String getName();

   public abstract void update();

   public void init() {
      GameChar me = GameChar.getMyChar();
      startYen = me.yen;
      startExp = me.exp;
      startTime = ModUtil.currentTime();
   }

   /**
    * Goes to the map, then the zone (-1: any), waiting for the server's map each time.
    */
   public void travelTo(int map, int zone) {
      if (MapControl.mapId != map) {
         MapControl.goToMap(map);
         Waiter.waitMap();
      } else if (zone >= 0 && MapControl.zoneId != zone) {
         MapControl.changeZone(zone);
         Waiter.waitMap();
      }
   }

   /**
    * A stopped task leaves the loop.
    */
   public void setActive(boolean active) {
      if (!active && AutoManager.getInstance().currentTask == this) {
         AutoManager.getInstance().closeTask();
      }
   }

   /**
    * My character is dead: it wakes at home, and the task travels back from there; with the mod's
    * "hsl" on, it is revived where it fell, unless that takes too long.
    */
   public void restart(boolean wait) {
      if (AutoSettings.reviveInPlace) {
         Service.getInstance().revive(GameChar.getMyChar().charId);
         for (int waited = 0; waited < REVIVE_WAIT && isDead(GameChar.getMyChar()); waited += 50) {
            ModUtil.sleep(50);
         }
         if (!isDead(GameChar.getMyChar())) {
            return;
         }
      }
      Service.getInstance().goHome();
      if (wait) {
         Waiter.waitMap();
      }
   }

   public boolean isDead(GameChar character) {
      return character.hp <= 0;
   }

   /**
    * The id of the first attack skill (type 0) whose cooldown has passed, or -1 for a plain blow.
    */
   public int findAttackSkill(boolean autoGuild, boolean autoRespawn, boolean autoSummon) {
      GameChar me = GameChar.getMyChar();
      for (int i = 0; i < me.skills.size(); ++i) {
         Skill skill = (Skill) me.skills.elementAt(i);
         if (skill.template.type == 0 && ModUtil.currentTime() - skill.lastUseTime >= skill.cooldown) {
            return skill.template.id;
         }
      }
      return -1;
   }

   /**
    * Strikes the mob that chooseTarget gives (of that template, or any for -1): it becomes my
    * focus, I go to it and strike.
    */
   public void attack(int templateId, int skill) {
      GameChar me = GameChar.getMyChar();
      Mob target = chooseTarget(me, templateId, position, me.focusedChar, false);
      me.focusedMob = target;
      if (target == null) {
         ++position;
         return;
      }
      if (!AutoSettings.isInReach(target.posX - me.x, target.posY - me.y, ATTACK_REACH)) {
         MapControl.teleport(target.posX, target.posY);
      }
      Service.getInstance().hitMob(target.mobId);
   }

   /**
    * Casts the skill (-1: none) at my focused mob.
    */
   public void useSkill(int templateId, int skill) {
      Mob target = GameChar.getMyChar().focusedMob;
      if (skill >= 0 && target != null && target.currentHp > 0) {
         // the mod's "fsk" sends its skill in place of the one chosen
         Service.getInstance().selectSkill(AutoSettings.fakeSkill ? AutoSettings.fakeSkillId : skill);
         Service.getInstance().castSkill();
         SkillCache.get((short) skill).lastUseTime = ModUtil.currentTime();
      }
   }

   /**
    * The mob to strike: the nearest living one of the template, within the set range.
    */
   protected Mob chooseTarget(GameChar me, int templateId, int position, GameChar other, boolean next) {
      return findMob(templateId, me.x, me.y);
   }

   /**
    * Goes to a saved position of this map; next takes the one after.
    */
   protected void moveToPosition(int index, boolean next) {
      ObjectList positions = AutoSettings.positionsByMap[MapControl.mapId];
      Position spot = (Position) positions.elementAt((next ? index + 1 : index) % positions.size());
      MapControl.teleport(spot.posX, spot.posY);
   }

   protected Mob findMobNear(int x, int y) {
      return findMob(-1, x, y);
   }

   private static Mob findMob(int templateId, int x, int y) {
      Mob nearest = null;
      int best = Integer.MAX_VALUE;
      for (int i = 0; i < GameScreen.mobs.size(); ++i) {
         Mob mob = (Mob) GameScreen.mobs.elementAt(i);
         int distance = Mob.distance(x, y, mob.posX, mob.posY);
         boolean inRange = AutoSettings.attackRange <= 0 || Mob.distance(AutoSettings.attackCenterX, AutoSettings.attackCenterY, mob.posX, mob.posY) <= AutoSettings.attackRange;
         if (mob.currentHp > 0 && mob.state != 0 && (templateId == -1 || mob.templateId == templateId) && inRange && distance < best) {
            nearest = mob;
            best = distance;
         }
      }
      return nearest;
   }

   // how near a mob must be to be struck where I stand
   private static final int ATTACK_REACH = 50;
   // how long a revive in place may take before I go home instead
   private static final int REVIVE_WAIT = 5000;
}
