package ttx.zxc.ssx.cczd;

/** Stand-in for the ad-switch config service's callback: receives the ad level. */
public interface CallBackIniTheNew {

    void initEnd(int level);
}
