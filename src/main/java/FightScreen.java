/**
 * Fights monsterId on the given map and zone, travelling there first. anyZone accepts any zone of
 * that map.
 */
public class FightScreen extends AutoTask {
   private int monsterId;
   // a party's kill task: its leader tells the party where it fights
   public boolean enabled;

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
         int skill = super.findTarget(GameChar.autoGuild, GameChar.autoRespawn, GameChar.autoSummon);
         super.attack(this.monsterId, skill);
         super.useSkill(-1, skill);
         return;
      }

      super.travelTo(this.mapId, this.zoneId);
   }

   @Override
   public String getName() {
      StringBuilder builder = new StringBuilder("Auto tàn sát ");
      String name;
      // -1 names no monster, so the label is just the prefix.
      if (this.monsterId == -1) {
         name = "";
      } else {
         name = Mob.animTables[this.monsterId].name;
      }

      return String.valueOf(builder.append(name));
   }
}
