/**
 * Loads PageLoader's page at the stored index, retries page 0 if that throws, and clears
 * PageLoader.worker after success, fallback or a failed retry.
 */
class PageLoadTask implements Runnable {
	private final int pageIndex;

	PageLoadTask(int index) {
		this.pageIndex = index;
	}

	@Override
	public void run() {
		try {
			PageLoader.load(this.pageIndex);
		} catch (Exception e) {
			// fall back to the first page
			try {
				PageLoader.load(0);
			} catch (Exception retryError) {
				PageLoader.worker = null;
				return;
			}

			PageLoader.worker = null;
			return;
		}

		PageLoader.worker = null;
	}
}
