/**
 * Attacks nearby mobs while the character stays in the map and zone recorded at construction,
 * travels back there when elsewhere, and restarts the task once HP is zero or below. Choosing a
 * target may first move to a configured position, then takes the mob nearest the character.
 */
public class AutoAttack extends AutoTask {

	@Override
	public String getName() {
		return "Tự đánh";
	}

	public  AutoAttack() {

		super.init();
		this.mapId = MapControl.mapId;
		this.zoneId = MapControl.zoneId;

	}

	@Override
	protected Mob chooseTarget(GameChar me, int templateId, int position, GameChar other, boolean next){
		if(AutoSettings.changePosition && AutoSettings.positionsByMap[MapControl.mapId].size() > 0){
			super.moveToPosition(position, next);	
		}
		return super.findMobNear(me.x, me.y);	
	}
	
	@Override
	public void update(){
		if(GameChar.getMyChar().hp <= 0) {
			super.restart(true);
		}else if (MapControl.mapId == mapId && MapControl.zoneId == zoneId) {
			super.attack(-1,
					super.findAttackSkill(true, GameChar.autoRespawn,GameChar.autoSummon));
			super.useSkill(-1,
					super.findAttackSkill(true, GameChar.autoRespawn,GameChar.autoSummon));
		} else {
			travelTo(mapId,zoneId);
		}	
	}
}
