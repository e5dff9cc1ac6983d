/*
 * Builds the card grid for a visual memory level from four pictures plus bomb cards.
 * getCardsByLevel maps "Level N" to entry N-1 of bombCount and of the repeat table and hands both
 * to prepareCardsByLevel. That method adds the bombs, repeats the randomly ordered pictures as the
 * row says and shuffles the result. Each totalPictureForLevel field set in the constructor equals
 * that level's bomb count plus the sum of its row.
 */
package memory.game.collection.free.CreateGame;

import java.util.ArrayList;
import java.util.Collections;

import memory.game.collection.free.POJO.VisualMemory;
import memory.game.collection.free.R;

public class CreateVisualMemoryGame {


    int pictureCount;
    String level;

    /**
     * One entry per level, matching the rows of the repeat table by index.
     */
    final int[] bombCount = {1, 1, 1, 2, 2, 4, 4, 4, 5, 10};

    // Per level: how many times each picture is repeated
    final int[][] cardRepeatLookUpTable = {
            {1, 2, 0, 0},
            {1, 1, 3, 0},
            {1, 2, 2, 3},
            {1, 2, 3, 4},
            {2, 3, 3, 6},
            {4, 4, 4, 4},
            {3, 3, 5, 9},
            {4, 4, 4, 9},
            {4, 5, 7, 9},
            {3, 5, 7, 10}
    };


    /**
     * Each repeat row needs an entry for every picture here, because prepareCardsByLevel reads one
     * row entry per picture.
     */
    int[] picture = {R.drawable.luckyface, R.drawable.gem, R.drawable.crown, R.drawable.treasure};
    String[] pictureName = {"Luckyface", "Gem", "Crown", "Treasure"};
    int[] bombPicture = {R.drawable.bomb};
    String[] bombName = {"Bomb"};
    int totalPictureForLevel1, totalPictureForLevel2, totalPictureForLevel3, totalPictureForLevel4, totalPictureForLevel5;
    int totalPictureForLevel6, totalPictureForLevel7, totalPictureForLevel8, totalPictureForLevel9, totalPictureForLevel10;
    int count = picture.length;


    public ArrayList<VisualMemory> loadArrayList() {
        ArrayList<VisualMemory> arrayList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            VisualMemory vm = new VisualMemory(picture[i], pictureName[i]);
            arrayList.add(vm);
        }

        return arrayList;
    }

    /**
     * Level 7 as a check: 4 bombs plus 3+3+5+9 pictures gives 24.
     */
    public CreateVisualMemoryGame() {
        totalPictureForLevel1 = 4;
        totalPictureForLevel2 = 6;
        totalPictureForLevel3 = 9;
        totalPictureForLevel4 = 12;
        totalPictureForLevel5 = 16;
        totalPictureForLevel6 = 20;
        totalPictureForLevel7 = 24;
        totalPictureForLevel8 = 25;
        totalPictureForLevel9 = 30;
        totalPictureForLevel10 = 35;
    }

    /**
     * Only "Level 1" to "Level 10" match; any other string returns an empty list, and a null value
     * throws NullPointerException.
     */
    public ArrayList<VisualMemory> getCardsByLevel(String levelValue) {
        ArrayList<VisualMemory> arrayList = new ArrayList<>();

        if (levelValue.equals("Level 1")) {
            arrayList = prepareCardsByLevel(bombCount[0], cardRepeatLookUpTable[0]);
        } else if (levelValue.equals("Level 2")) {
            arrayList = prepareCardsByLevel(bombCount[1], cardRepeatLookUpTable[1]);
        } else if (levelValue.equals("Level 3")) {
            arrayList = prepareCardsByLevel(bombCount[2], cardRepeatLookUpTable[2]);
        } else if (levelValue.equals("Level 4")) {
            arrayList = prepareCardsByLevel(bombCount[3], cardRepeatLookUpTable[3]);
        } else if (levelValue.equals("Level 5")) {
            arrayList = prepareCardsByLevel(bombCount[4], cardRepeatLookUpTable[4]);
        } else if (levelValue.equals("Level 6")) {
            arrayList = prepareCardsByLevel(bombCount[5], cardRepeatLookUpTable[5]);
        } else if (levelValue.equals("Level 7")) {
            arrayList = prepareCardsByLevel(bombCount[6], cardRepeatLookUpTable[6]);
        } else if (levelValue.equals("Level 8")) {

            arrayList = prepareCardsByLevel(bombCount[7], cardRepeatLookUpTable[7]);
        } else if (levelValue.equals("Level 9")) {
            arrayList = prepareCardsByLevel(bombCount[8], cardRepeatLookUpTable[8]);
        } else if (levelValue.equals("Level 10")) {

            arrayList = prepareCardsByLevel(bombCount[9], cardRepeatLookUpTable[9]);
        }

        Collections.shuffle(arrayList);
        Collections.shuffle(arrayList);
        Collections.shuffle(arrayList);
        return arrayList;

    }

    public ArrayList<VisualMemory> prepareCardsByLevel(int bombCardNumber, int[] cardRepeatData) {
        ArrayList<VisualMemory> arrayList = new ArrayList<>();


        // Shuffling before applying the row means the picture that gets each repeat count changes
        // every time; a 0 in the row leaves that picture out of the level.
        ArrayList<VisualMemory> shuffledArray = loadArrayList();
        Collections.shuffle(shuffledArray);


        //Add bomb according to Level
        for (int i = 0; i < bombCardNumber; i++) {
            // Every bomb is a new instance, while the repeats of one picture share a single
            // instance.
            VisualMemory vm = new VisualMemory(bombPicture[0], bombName[0]);
            arrayList.add(vm);

        }

        // Repeat each picture as often as the level's repeat data says
        int cardPosition = 0;

        for (VisualMemory vm : shuffledArray) {


            // Level 1, row {1, 2, 0, 0} with one bomb: bomb, P1, P2, P2, four cards, where P1 and
            // P2 are the first two shuffled pictures.
            for(int repeat = 0; repeat < cardRepeatData[cardPosition]; repeat++) {

                arrayList.add(vm);

            }
            cardPosition++;
        }

        //Shuffle

        Collections.shuffle(arrayList);
        return arrayList;

    }


}
