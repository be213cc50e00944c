/**
 * Runnable that switches to its stored map index, then clears MapControl.pendingTask.
 */
class MapSwitchTask implements Runnable {
	private final int index;

	MapSwitchTask(final int index) {
		this.index = index;
	}

	@Override
	public void run() {
		MapControl.switchMap(this.index);
		MapControl.pendingTask = null;
	}
}
