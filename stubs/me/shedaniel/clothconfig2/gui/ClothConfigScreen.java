// Stand-in for Cloth Config's settings screen: shows numbered entries by category and takes the
// stand-in client's typed commands set N TEXT, reset N, save and close. Saving runs each entry's
// save consumer, then the saving runnable, then closes the screen.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories,
                             Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    public boolean command(String[] words) {
        List<ConfigEntry<?>> entries = categories.stream().flatMap(category -> category.entries.stream()).toList();
        switch (words[0]) {
            case "set" -> entries.get(Integer.parseInt(words[1]) - 1)
                    .set(String.join(" ", List.of(words).subList(2, words.length)));
            case "reset" -> entries.get(Integer.parseInt(words[1]) - 1).reset();
            case "save" -> {
                for (ConfigEntry<?> entry : entries) {
                    if (entry.error() != null) {
                        System.out.println("cannot save: " + entry);
                        return true;
                    }
                }
                entries.forEach(ConfigEntry::save);
                savingRunnable.run();
                class_310.method_1551().method_1507(parent);
                System.out.println("saved");
                return true;
            }
            case "close" -> {
                class_310.method_1551().method_1507(parent);
                System.out.println("closed");
                return true;
            }
            default -> {
                return false;
            }
        }
        System.out.println(this);
        return true;
    }

    @Override
    public String toString() {
        StringBuilder shown = new StringBuilder("== " + title.getString() + " ==");
        int number = 0;
        for (ConfigCategory category : categories) {
            shown.append("\n[").append(category.name.getString()).append("]");
            for (ConfigEntry<?> entry : category.entries) {
                shown.append("\n ").append(++number).append(". ").append(entry);
            }
        }
        return shown.toString();
    }
}
