/**
 * Fights monsterId on the given map and zone, travelling there first. anyZone accepts any zone of
 * that map.
 */
public class AutoKillTask extends AutoTask {
   private int monsterId;

   public AutoKillTask(int monsterId, int mapId, int zoneId) {
      super.init();
      this.monsterId = monsterId;
      this.mapId = mapId;
      this.zoneId = zoneId;
      this.anyZone = MapState.ignoresZone(mapId);
   }

   @Override
   public void onUpdate() {
      if (super.isDead(GameCharacter.getInstance())) {
         super.setIdle(true);
         return;
      }

      if (MapState.mapId == this.mapId && (this.anyZone || MapState.zoneId == this.zoneId)) {
         int skill = super.selectSkill(GameCharacter.autoGuild, GameCharacter.autoRespawn, GameCharacter.autoSummon);
         super.attackMonster(this.monsterId, skill);
         super.attackTarget(-1, skill);
         return;
      }

      super.moveTo(this.mapId, this.zoneId);
   }

   @Override
   public String getLabel() {
      StringBuilder builder = new StringBuilder("Auto tàn sát ");
      String name;
      // -1 names no monster, so the label is just the prefix.
      if (this.monsterId == -1) {
         name = "";
      } else {
         name = GameData.animTables[this.monsterId].active3;
      }

      return String.valueOf(builder.append(name));
   }
}
