public class AutoAttack extends AutoTask {

	@Override
	public String getName() {
		return "Tự đánh";
	}

	/**
	 * Pins the current map and zone; update travels back there whenever the player is elsewhere.
	 */
	public  AutoAttack() {

		super.init();
		this.mapId = MapControl.mapId;
		this.zoneId = MapControl.zoneId;

	}

	@Override
	protected Mob chooseTarget(GameChar p, int i, int y, GameChar o, boolean b){
		// Repositioning needs the option on and at least one saved position for this map.
		if(AutoSettings.changePosition && AutoSettings.positionsByMap[MapControl.mapId].size() > 0){
			super.moveToPosition(y, b);	
		}
		return super.findMobNear(p.x, p.y);	
	}
	
	@Override
	public void update(){
		// Progress at or below zero restarts the task instead of attacking.
		if(GameChar.getMyChar().hp <= 0) {
			super.restart(true);
		}else if (MapControl.mapId == mapId && MapControl.zoneId == zoneId) {
			super.attack(-1,
					super.findTarget(true, GameChar.autoRespawn,GameChar.autoSummon));
			super.useSkill(-1,
					super.findTarget(true, GameChar.autoRespawn,GameChar.autoSummon));
		} else {
			travelTo(mapId,zoneId);
		}	
	}
}
