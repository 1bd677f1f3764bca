// Stand-in for the live module's RedYuData (com.hezong.live.bean, not served): a red-rain event in a
// live room.
package com.hezong.live.bean;

public class RedYuData {
    public RedRain redRain;

    public static class RedRain {
        public String live_packet_id;
        public String type;
        public int count;
    }
}
