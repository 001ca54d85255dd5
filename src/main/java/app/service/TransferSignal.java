package app.service;

import ru.pelraro.mrgservice.MRGSTransferManager;

public class TransferSignal implements Runnable {

	@Override
	public void run() {
		// Does nothing until both b and c exist. Signalling under the lock wakes the transfer
		// loop's timed wait early.
		if(MRGSTransferManager.b != null && MRGSTransferManager.c != null) {
			//re-run transfer loop
			MRGSTransferManager.b.lock();
			MRGSTransferManager.c.signal();
			MRGSTransferManager.b.unlock();
		}	
	}

}
