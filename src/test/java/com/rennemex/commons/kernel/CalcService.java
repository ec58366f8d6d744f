/*
 * Test service whose lifecycle methods only set flags, so KernelTest can see which phases the
 * kernel ran. The started and activated fields and the configuration are inherited. Setting
 * failStop makes stop throw before any flag changes, so the service stays started.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.platform.AbstractService;
import com.rennemex.commons.platform.ServiceStopingException;

/**
 * A service the kernel tests declare in their root file.
 */
public class CalcService extends AbstractService {

    private static final long serialVersionUID = 1L;

    boolean initialized;

    boolean stopped;

    boolean failStop;

    public void initialize() {
        initialized = true;
    }

    public void start() {
        started = true;
    }

    public void activate() {
        activated = true;
    }

    public void desactivate() {
        activated = false;
    }

    public void stop() throws ServiceStopingException {
        if (failStop) throw new ServiceStopingException("stop failed");
        started = false;
        stopped = true;
    }

    public int add(int a, int b) {
        return a + b;
    }

    /**
     * Reads the home resource of its configuration; KernelTest expects the folder of the keys
     * file.
     */
    public String home() throws Exception {
        return configuration.getResource("home").getPrimitiveValue();
    }
}
