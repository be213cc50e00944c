/**
 * The PK task the automatic loop opens when my exp reaches the PK form's percent (PkAmMenu): it
 * goes to the form's map and fight zone, to its point, and strikes the PK list's characters
 * there; once my exp is under the percent again, the task it replaced (previousTask) goes on.
 * Replacing none, it waits under the percent in the form's wait zone of that map.
 */
public class PkAmTask extends AutoTask {
   public static AutoTask previousTask;
   // the task to go on with: the one a PK task that replaced another PK task would go on with
   private final AutoTask resumed;

   public PkAmTask() {
      super.init();
      // A PK task that replaces another PK task inherits that task's resumed. Chains stay flat
      // this way: a PK task never resumes another PK task, only the first non-PK task.
      this.resumed = previousTask instanceof PkAmTask ? ((PkAmTask) previousTask).resumed : previousTask;
      this.mapId = PkAmMenu.mapId;
      this.zoneId = PkAmMenu.fightZone;
   }

   public String getName() {
      return "Auto PK âm";
   }

   public void update() {
      GameChar me = GameChar.getMyChar();
      // exp * 100L is computed as a long, so a large exp does not overflow. For example, exp 450
      // against a table entry of 1000 gives 45. A table entry of 0 throws ArithmeticException.
      boolean underPercent = me.exp * 100L / GameScreen.expTable[me.level] < PkAmMenu.percent;
      if (underPercent && resumed != null) {
         AutoManager.getInstance().currentTask = resumed;
      } else if (underPercent) {
         travelTo(mapId, PkAmMenu.waitZone);
      } else if (MapControl.mapId != mapId || MapControl.zoneId != zoneId) {
         travelTo(mapId, zoneId);
      } else {
         MapControl.teleport(PkAmMenu.coordX, PkAmMenu.coordY);
         GameChar target = AutoSettings.findPkTarget();
         if (target != null && target.hp > 0) {
            me.focusedChar = target;
            Service.getInstance().hitChar(target.charId);
         }
      }
   }
}
