/*
 * Builds the card deck for the classic pairs game from 54 drawable resources and their matching
 * display names. The constructor joins each picture with its name in a ClassicalMemory, keeps them
 * all in contentList and shuffles that list once. That one shuffle fixes which pictures the levels
 * draw from for the life of the instance. getMemoryCardPairByLevel then takes cards from the front
 * of that list, adds each one twice until the level's card total is reached, and shuffles the
 * doubled list so the pairs end up scattered.
 */
package memory.game.collection.free.CreateGame;

import java.util.ArrayList;
import java.util.Collections;

import memory.game.collection.free.POJO.ClassicalMemory;
import memory.game.collection.free.R;

public class CreateClassicalMemoryGame {

    ClassicalMemory memoryGame;
    ArrayList<ClassicalMemory> contentList;
    String name[] ;
    int pictureCount;
    int picture[] ;
    String level;

    public CreateClassicalMemoryGame(String level) {


        // picture and name are parallel arrays read with the same index in the loop below, so both
        // must keep the same length and order. A shorter name array would throw
        // ArrayIndexOutOfBoundsException, and a reordered one would attach the wrong label to a
        // picture.
        picture = new int[]{
                R.drawable.apple,
                R.drawable.ball,
                R.drawable.balloon,
                R.drawable.banana,
                R.drawable.flower,
                R.drawable.buildingblocks,
                R.drawable.cake,
                R.drawable.cherry,
                R.drawable.christmashat,
                R.drawable.clock,
                R.drawable.cow,
                R.drawable.penguin,
                R.drawable.elephant,
                R.drawable.email,
                R.drawable.fish,
                R.drawable.gear,
                R.drawable.globe,
                R.drawable.grapes,
                R.drawable.diamond,
                R.drawable.hat,
               R.drawable.crab,
                R.drawable.house,
                R.drawable.icecream,
                R.drawable.jelly,
                R.drawable.joystick,
                R.drawable.kiwi,
                R.drawable.ladder,
              R.drawable.laptop,
                R.drawable.leaf,
                R.drawable.magnifierglass,
                R.drawable.monkey,
               R.drawable.orange,
                R.drawable.owl,
               R.drawable.paint,
               R.drawable.paperpencil,
              R.drawable.pcman,
            R.drawable.pear,
              R.drawable.pineapple,
              R.drawable.pomegranate,
              R.drawable.quil,
             R.drawable.rhinosorous,
             R.drawable.scissors,
            R.drawable.snowicecloud,
            R.drawable.star,
            R.drawable.strawberry,
            R.drawable.sun,
            R.drawable.tablet,
            R.drawable.tool,
             R.drawable.tree,
          R.drawable.umbrella,
          R.drawable.bird,
          R.drawable.winlogo,
          R.drawable.yingyang,
          R.drawable.yoyo

        };

        name = new String[]{
                "Apple",
                "Ball",
                "Balloon",
                "Banana",
                "Flower",
                "Buildingblocks",
                "Cake",
                "Cherry",
                "Christmashat",
                "Clock",
                "Cow",
                "Penguin",
                "Elephant",
                "Email",
                "Fish",
                "Gear",
                "Globe",
                "Grapes",
                "Diamond",
                "Hat",
                "Crab",
                "House",
                "Icecream",
                "Jelly",
                "Joystick",
                "Kiwi",
                "Ladder",
                "Laptop",
                "Leaf",
                "Magnifierglass",
                "Monkey",
                "Orange",
                "Owl",
                "Paint",
                "Paperpencil",
                "Pcman",
                "Pear",
                "Pineapple",
                "Pomegranate",
                "Quil",
                "Rhinosorous",
                "Scissors",
                "Snowicecloud",
                "Star",
                "Strawberry",
                "Sun",
                "Tablet",
                "Tool",
                "Tree",
                "Umbrella",
                "Bird",
                "Winlogo",
                "Yingyang",
                "Yoyo"
        };
        this.level = level;
        // The loop length comes from picture alone, which is why name must be at least as long as
        // picture.
        int arrayLength = picture.length;
        contentList = new ArrayList<ClassicalMemory>();
        for (int i = 0; i < arrayLength; i++) {
            memoryGame = new ClassicalMemory(picture[i], name[i]);
            contentList.add(memoryGame);

        }
        // Because this shuffle runs only once, repeated calls to getMemoryCardPairByLevel on the
        // same instance reuse the same front cards and only change their order.
        Collections.shuffle(contentList);
    }

    // Each card is added twice; stops once the level's card count is reached.
    public ArrayList<ClassicalMemory> getMemoryCardPairByLevel() {

        // Cards are added two at a time, so the size goes 2, 4, 6 and so on, and each >= test
        // stops exactly on its limit. The limits give 8 pairs (16 cards), 10 pairs (20), 14 pairs
        // (28) and 27 pairs (54), and the last uses all 54 pictures. Any level string other than
        // these four returns an empty list, and a null level throws NullPointerException.
        ArrayList<ClassicalMemory> tempContentList = new ArrayList<ClassicalMemory>();

        if (level.equals("Level 1")) {
            for (ClassicalMemory classicalMemory : contentList) {

                tempContentList.add(classicalMemory);
                // The same ClassicalMemory instance is added twice, so both cards of a pair are
                // one object.
                tempContentList.add(classicalMemory);
                if (tempContentList.size() >= 16) {

                    break;
                }
            }
        } else if (level.equals("Level 2")) {
            for (ClassicalMemory classicalMemory : contentList) {

                tempContentList.add(classicalMemory);
                tempContentList.add(classicalMemory);
                if (tempContentList.size() >= 20) {

                    break;
                }
            }
        } else if (level.equals("Level 3")) {
            for (ClassicalMemory classicalMemory : contentList) {

                tempContentList.add(classicalMemory);
                tempContentList.add(classicalMemory);
                if (tempContentList.size() >= 28) {

                    break;
                }
            }
        } else if (level.equals("Level 4")) {
            for (ClassicalMemory classicalMemory : contentList) {

                tempContentList.add(classicalMemory);
                tempContentList.add(classicalMemory);
                if (tempContentList.size() >= 54) {

                    break;
                }
            }
        }
        // Without this shuffle, the two cards of each pair would sit next to each other.
        Collections.shuffle(tempContentList);
        return tempContentList;
    }

}
