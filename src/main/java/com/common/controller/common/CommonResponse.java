package com.common.controller.common;

import framework.server.game.ControllerResponse;

/**
 * A reply that carries only the common header.
 */
public class CommonResponse extends ControllerResponse {
}
