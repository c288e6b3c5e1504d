/*
 * The light modes that a flash event can name.
 */
package com.lanvetra.allarm.datas;

public enum FlashModes {
    STROBE, MORSE, SOS, FLASH_SCREEN
}
