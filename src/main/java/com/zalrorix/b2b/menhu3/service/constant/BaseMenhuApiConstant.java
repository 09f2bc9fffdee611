package com.zalrorix.b2b.menhu3.service.constant;

/**
 * Base of the portal's API key interfaces.
 */
public interface BaseMenhuApiConstant {
}
