/*
 * Runs one OTA session on its own thread against a DfuService, reading and writing that service's
 * fields directly. It picks the target, then repeats prepareTransfer and performTransfer, retrying
 * once on an error with bit 0x800 set. It clears otaRunning when it finishes or when a
 * DfuException ends it.
 */
package com.realsil.android.blehub.dfu;

class OtaThread extends Thread {
    final DfuService service;

    OtaThread(DfuService service) {
        this.service = service;
    }

    @Override
    public void run() {
        int error =0, tries = 0;

        try {

            // Mode 0 goes through initOta; any other mode takes the given device as the OTA
            // target.
            if(service.mode == 0)
                service.initOta();
            else
                service.targetDeviceAddress = service.deviceAddress;

            do {
                service.prepareTransfer();
                try {
                    service.performTransfer();
                    error = 0;
                } catch (DfuException e) {
                    error = e.getErrorCode();
                    // An error with 0x800 set fails first with tries at 1 and goes to handleRetry;
                    // a second failure gives tries 2 and takes the reset branch. An error without
                    // the bit takes the reset branch at once.
                    tries += 1;
                    // Errors with bit 0x800 set are retried once
                    if ((error & 0x800) != 0 && tries != 2) {
                        service.handleRetry(service.bluetoothGatt, error);
                    } else {
                        try {
                            // The first byte of the shared static reset command is set just before
                            // the command is written to the control point.
                            DfuService.resetCommand[0] = 5;
                            service.writeCommand(service.bluetoothGatt, service.controlPointCharacteristic,
                                    DfuService.resetCommand);
                        } catch (DfuException e1) {
                        }// Errors while sending the reset command are ignored.
                        service.cleanup();
                        service.notifyError(error);
                        service.otaRunning = false;
                        return;
                    }
                }
            } while (tries < 2 && (error & 0x800) != 0);
        } catch (DfuException e) {
            // Reached when initOta, prepareTransfer or handleRetry throws; no reset command is
            // sent on this path.
            service.notifyError(e.getErrorCode());
        }
        service.otaRunning = false;
    }
}
