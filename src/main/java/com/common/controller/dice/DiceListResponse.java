/*
 * Response object holding a DiceInfoBean, an array of DiceCellBean and an int level, each set and
 * read through plain accessors with no checks.
 */
package com.common.controller.dice;

import com.common.valueObject.DiceCellBean;
import com.common.valueObject.DiceInfoBean;

import framework.server.game.ControllerResponse;

public class DiceListResponse extends ControllerResponse {

    private DiceInfoBean dice;
    /**
     * Stays null until setCells is called.
     */
    private DiceCellBean[] cells;
    private int diceLevel;

    public void setDice(DiceInfoBean value) {
        this.dice = value;
    }

    public DiceInfoBean getDice() {
        return this.dice;
    }

    public int getDiceLevel() {
        return diceLevel;
    }

    public void setDiceLevel(int diceLevel) {
        this.diceLevel = diceLevel;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to it show through getCells.
     */
    public void setCells(DiceCellBean[] cells) {
        this.cells = cells;
    }

    public DiceCellBean[] getCells() {
        return cells;
    }

}
