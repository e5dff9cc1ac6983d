/*
 * Builds the card sets for a sequence memory round from a fixed set of 13 pictures.
 * getQuestionCardsByLevel maps a "Level N" string to row N-1 of the repeat table and of
 * answerCardCountList. It then calls prepareQuestionCardsByLevel, which shuffles all pictures,
 * keeps the first few as unique question cards and repeats them as the row says.
 * getAnswerCardsByLevel reads the state that call leaves behind (uniqueQuestionCardList,
 * initialContentList, answerCardCount), so it must run after getQuestionCardsByLevel for the same
 * level. Lists hold shared SequenceMemory instances, so a repeated card is one object appearing
 * several times.
 */
package memory.game.collection.free.CreateGame;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import memory.game.collection.free.POJO.SequenceMemory;
import memory.game.collection.free.R;

public class CreateSequenceMemoryGame {

    /**
     * Filled by prepareQuestionCardsByLevel with the chosen distinct pictures;
     * getAnswerCardsByLevel puts all of them into the answer set.
     */
    ArrayList<SequenceMemory> uniqueQuestionCardList = new ArrayList<>();
    /**
     * Shuffled full picture list from the latest prepare call; its order decides both which
     * pictures become question cards and which pictures fill the rest of the answer set.
     */
    ArrayList<SequenceMemory> initialContentList = new ArrayList<>();

    // Per level: how many times each unique question card is repeated
    final int[][] cardRepeatLookUpTable = {
            {1, 1},
            { 1,1,1},
            {2,1},
            { 3,1},
            { 2,1, 1},
            { 2,2,1},
            { 1,1,1,1 ,1},

            { 2,2,1, 1 },
            { 2,2,1, 1 ,1},
            { 3,2,1, 1 },
            { 2, 2, 1, 1, 1, 1 },
            { 2, 2,2, 1, 1, 1 },
            { 2, 2,2, 1, 1, 1, 1 },
            { 3, 2,2, 2, 2 },
            { 3, 2,2, 2, 2,  1}

    };

    /**
     * Parallel to pictureName: index i of both arrays describes the same card, and count takes
     * this array's length, so both need the same 13 entries.
     */
    final int[] picture = {R.drawable.cake, R.drawable.buildingblocks, R.drawable.icecream, R.drawable.house,
            R.drawable.orange, R.drawable.strawberry, R.drawable.star, R.drawable.snowicecloud, R.drawable.tree,
            R.drawable.elephant, R.drawable.umbrella, R.drawable.ball, R.drawable.penguin};

    final String[] pictureName = {"Cake", "Building Blocks", "Icecream", "House",
            "Orange", "Strawberry", "Star", "Snow Ice Cloud", "Tree",
            "Elephant", "Umbrella", "Ball", "Penguin"};

    /**
     * One entry per level, aligned with the repeat table rows; each entry is at least its row's
     * length, so the answer set always has room for every question card, and 13 means every
     * picture.
     */
    final int[] answerCardCountList = {5, 6, 7, 8, 9,  9, 10, 11, 11, 13, 13, 13, 13, 13, 13};

    /**
     * answerCardCount is written by getQuestionCardsByLevel and read by getAnswerCardsByLevel;
     * count is 13, the number of pictures.
     */
    int answerCardCount, pictureCount, count = picture.length;

    String level;

    /**
     * Creates a new SequenceMemory for every picture, so each call yields fresh instances in a new
     * random order.
     */
    public ArrayList<SequenceMemory> loadArrayListAndShuffle() {
        ArrayList<SequenceMemory> arrayList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SequenceMemory vm = new SequenceMemory(picture[i], pictureName[i]);
            arrayList.add(vm);
        }

        Collections.shuffle(arrayList);
        return arrayList;
    }

    /**
     * Only the exact strings "Level 1" through "Level 15" match; any other value returns an empty
     * list and leaves answerCardCount as it was, and a null value throws NullPointerException.
     */
    public ArrayList<SequenceMemory> getQuestionCardsByLevel(String levelValue) {
        ArrayList<SequenceMemory> arrayList = new ArrayList<>();

        if (levelValue.equals("Level 1")) {
            // The row length is the number of distinct pictures and the row itself gives their
            // repeat counts; the Level 1 row {1, 1} yields two different pictures once each, with
            // an answer set of 5.
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[0].length, cardRepeatLookUpTable[0]);
            answerCardCount = answerCardCountList[0];

        } else if (levelValue.equals("Level 2")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[1].length, cardRepeatLookUpTable[1]);
            answerCardCount = answerCardCountList[1];
        } else if (levelValue.equals("Level 3")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[2].length, cardRepeatLookUpTable[2]);
            answerCardCount = answerCardCountList[2];
        } else if (levelValue.equals("Level 4")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[3].length, cardRepeatLookUpTable[3]);
            answerCardCount = answerCardCountList[3];
        } else if (levelValue.equals("Level 5")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[4].length, cardRepeatLookUpTable[4]);
            answerCardCount = answerCardCountList[4];
        } else if (levelValue.equals("Level 6")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[5].length, cardRepeatLookUpTable[5]);
            answerCardCount = answerCardCountList[5];
        } else if (levelValue.equals("Level 7")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[6].length, cardRepeatLookUpTable[6]);
            answerCardCount = answerCardCountList[6];
        } else if (levelValue.equals("Level 8")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[7].length, cardRepeatLookUpTable[7]);
            answerCardCount = answerCardCountList[7];
        } else if (levelValue.equals("Level 9")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[8].length, cardRepeatLookUpTable[8]);
            answerCardCount = answerCardCountList[8];
        } else if (levelValue.equals("Level 10")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[9].length, cardRepeatLookUpTable[9]);
            answerCardCount = answerCardCountList[9];
        } else if (levelValue.equals("Level 11")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[10].length, cardRepeatLookUpTable[10]);
            answerCardCount = answerCardCountList[10];
        } else if (levelValue.equals("Level 12")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[11].length, cardRepeatLookUpTable[11]);
            answerCardCount = answerCardCountList[11];
        } else if (levelValue.equals("Level 13")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[12].length, cardRepeatLookUpTable[12]);
            answerCardCount = answerCardCountList[12];
        } else if (levelValue.equals("Level 14")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[13].length, cardRepeatLookUpTable[13]);
            answerCardCount = answerCardCountList[13];
        } else if (levelValue.equals("Level 15")) {
            arrayList = prepareQuestionCardsByLevel(cardRepeatLookUpTable[14].length, cardRepeatLookUpTable[14]);
            answerCardCount = answerCardCountList[14];
        }

        // prepareQuestionCardsByLevel already shuffled the list; these calls only reorder it
        // again.
        Collections.shuffle(arrayList);
        Collections.shuffle(arrayList);
        Collections.shuffle(arrayList);
        return arrayList;

    }


    /**
     * For Level 4, totalCards is 2 and the row is {3, 1}: the first two shuffled pictures, A and
     * B, give A, A, A, B before the final shuffle, so four question cards.
     */
    public ArrayList<SequenceMemory> prepareQuestionCardsByLevel(int totalCards, int[] cardRepeatData) {
        final String TAG = "SequenceMemoryGame";
        int uniqueCardCount = 0;


        ArrayList<SequenceMemory> arrayList = new ArrayList<>();
        // Reloads and clears the shared lists so a new round never carries over cards from the
        // previous one.
        initialContentList = loadArrayListAndShuffle();
        uniqueQuestionCardList.clear();
        Log.i(TAG, "totalCards " + totalCards);
        uniqueCardCount = 0;

        for (SequenceMemory vm : initialContentList) {

            Log.i(TAG, "items added in uniqueQuestionCardList " + vm.getPictureName());
            uniqueQuestionCardList.add(vm);
            uniqueCardCount++;
            // Stops after totalCards pictures; no row is longer than 7, under the 13 pictures
            // available, so enough pictures always exist.
            if (uniqueCardCount >= totalCards) {
                break;
            }

        }

        uniqueCardCount = 0;

        // Repeat each unique card as often as the level's repeat data says
        for (SequenceMemory vm : uniqueQuestionCardList) {

            for (int cardPosition = 0; cardPosition < cardRepeatData[uniqueCardCount]; cardPosition++) {

                arrayList.add(vm);
            }
            uniqueCardCount++;
            // Keeps the cardRepeatData index in range if uniqueQuestionCardList holds more cards
            // than the row has entries.
            if (uniqueCardCount >= cardRepeatData.length) {
                break;
            }
        }
        Collections.shuffle(arrayList);
        return arrayList;
    }

    /**
     * The answer set size comes from answerCardCount as set by the last getQuestionCardsByLevel
     * call, and its contents from the lists that call filled.
     */
    public ArrayList<SequenceMemory> getAnswerCardsByLevel(String levelValue) {
        final String TAG = "SequenceMemoryGame";
        ArrayList<SequenceMemory> arrayList = new ArrayList<>();

        // Every question picture goes in first, so the answer set always contains each one.
        for (SequenceMemory vm : uniqueQuestionCardList) {

            arrayList.add(vm);
            Log.i(TAG, "from uniqueQuestionCardList  -> vm.getPictureName " + vm.getPictureName());
        }
        Log.i(TAG, "answerCardCount " + answerCardCount);

        // Fill up with other pictures until the answer card count is reached
        for (SequenceMemory vm : initialContentList) {
            Log.i(TAG, "from initialContentList  -> vm.getPictureName " + vm.getPictureName());
            // Pictures already present are skipped, so each picture appears at most once; Level 3
            // has 2 question pictures and answerCardCount 7, so five more come from
            // initialContentList.
            if (!arrayList.contains(vm)) {
                Log.i(TAG, "added");
                arrayList.add(vm);
            } else {
                Log.i(TAG, "not added");
            }
            // Checked after every item; for a count of 13 the loop ends only after the last
            // picture, giving the whole set.
            if (arrayList.size() == answerCardCount) {

                break;
            }


        }


        Collections.shuffle(arrayList);
        return arrayList;
    }


}
