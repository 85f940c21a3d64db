/*
 * Response object carrying a single DiceInfoBean; the setter stores the given reference and the
 * getter returns it unchanged.
 */
package com.common.controller.dice;

import com.common.valueObject.DiceInfoBean;

import framework.server.game.ControllerResponse;

public class DiceBeanResponse extends ControllerResponse {

    private DiceInfoBean dice;

    public void setDice(DiceInfoBean value) {
        this.dice = value;
    }

    public DiceInfoBean getDice() {
        return this.dice;
    }
}
