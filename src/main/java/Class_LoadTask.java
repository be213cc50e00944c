class Class_LoadTask implements Runnable {
	private final int pageIndex;

	Class_LoadTask(int index) {
		this.pageIndex = index;
	}

	@Override
	public void run() {
		// worker is cleared on every exit path, including when the retry also fails.
		try {
			Class_PageLoader.load(this.pageIndex);
		} catch (Exception e) {
			// fall back to the first page
			try {
				Class_PageLoader.load(0);
			} catch (Exception retryError) {
				Class_PageLoader.worker = null;
				return;
			}

			Class_PageLoader.worker = null;
			return;
		}

		Class_PageLoader.worker = null;
	}
}
