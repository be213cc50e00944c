/**
 * Fights monsterId on the given map and zone, travelling there first. anyZone accepts any zone of
 * that map.
 */
public class FightScreen extends AutoTask {
   private int monsterId;
   // a party's kill task: its leader tells the party where it fights
   public boolean partyKill;

   public FightScreen(int monsterId, int mapId, int zoneId) {
      super.init();
      this.monsterId = monsterId;
      this.mapId = mapId;
      this.zoneId = zoneId;
      this.anyZone = MapControl.ignoresZone(mapId);
   }

   @Override
   public void update() {
      if (super.isDead(GameChar.getMyChar())) {
         super.restart(true);
         return;
      }

      if (MapControl.mapId == this.mapId && (this.anyZone || MapControl.zoneId == this.zoneId)) {
         int skill = super.findAttackSkill(GameChar.autoGuild, GameChar.autoRespawn, GameChar.autoSummon);
         super.attack(this.monsterId, skill);
         // "Đánh Chuyển Khu": with no target here, on to the next zone of its list
         if (AutoSettings.changeZone && AutoSettings.zoneIds != null && AutoSettings.zoneIds.length > 0 && GameChar.getMyChar().focusedMob == null) {
            this.zoneId = nextZone(AutoSettings.zoneIds);
            super.travelTo(this.mapId, this.zoneId);
            return;
         }
         super.useSkill(-1, skill);
         return;
      }

      super.travelTo(this.mapId, this.zoneId);
   }

   /**
    * The zone after this one in the list, the list's first when this one is not in it.
    */
   private int nextZone(int[] zones) {
      for (int i = 0; i < zones.length; ++i) {
         if (zones[i] == MapControl.zoneId) {
            return zones[(i + 1) % zones.length];
         }
      }
      return zones[0];
   }

   @Override
   public String getName() {
      StringBuilder builder = new StringBuilder("Auto tàn sát ");
      String name;
      // -1 names no monster, so the label is just the prefix.
      if (this.monsterId == -1) {
         name = "";
      } else {
         name = Mob.templates[this.monsterId].name;
      }

      return String.valueOf(builder.append(name));
   }
}
