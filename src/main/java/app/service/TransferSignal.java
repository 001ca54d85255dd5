/*
 * Wakes the transfer loop early by signalling its condition while holding the shared lock. Does
 * nothing while either of them is still null.
 */
package app.service;

import ru.pelraro.mrgservice.MRGSTransferManager;

public class TransferSignal implements Runnable {

	@Override
	public void run() {
		if(MRGSTransferManager.lock != null && MRGSTransferManager.condition != null) {
			//re-run transfer loop
			MRGSTransferManager.lock.lock();
			MRGSTransferManager.condition.signal();
			MRGSTransferManager.lock.unlock();
		}	
	}

}
