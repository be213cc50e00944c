public class AutoAttack extends AutoTask {

	@Override
	public String getName() {
		return "Tự đánh";
	}

	/**
	 * Pins the current map and zone; update travels back there whenever the player is elsewhere.
	 */
	public  AutoAttack() {

		super.reset();
		this.mapId = TileMap.mapId;
		this.zoneId = TileMap.zoneId;

	}

	@Override
	protected Mob chooseTarget(GameChar p, int i, int y, GameChar o, boolean b){
		// Repositioning needs the option on and at least one saved position for this map.
		if(AutoConfig.changePosition && AutoConfig.positionsByMap[TileMap.mapId].size() > 0){
			super.moveToPosition(y, b);	
		}
		return super.findMobNear(p.posX, p.posY);	
	}
	
	@Override
	public void update(){
		// Progress at or below zero restarts the task instead of attacking.
		if(GameChar.getInstance().progress <= 0) {
			super.restart(true);
		}else if (TileMap.mapId == mapId && TileMap.zoneId == zoneId) {
			super.attack(-1,
					super.findTarget(true, GameChar.autoRespawn,GameChar.autoSummon));
			super.useSkill(-1,
					super.findTarget(true, GameChar.autoRespawn,GameChar.autoSummon));
		} else {
			travelTo(mapId,zoneId);
		}	
	}
}
