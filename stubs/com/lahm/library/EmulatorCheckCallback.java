// Stand-in for EasyProtector (GitHub source only, not served by any registry): told what made the
// emulator check find an emulator.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
