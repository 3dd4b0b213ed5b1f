// Stand-in for Minecraft's MultiPlayerGameMode (class_636).
package net.minecraft;

public class class_636 {
    /** attack: the stand-in has no server to tell, so it reports the hit. */
    public void method_2918(class_1657 player, class_1297 target) {
        System.out.println(player.name + " attacks " + target.name);
    }
}
