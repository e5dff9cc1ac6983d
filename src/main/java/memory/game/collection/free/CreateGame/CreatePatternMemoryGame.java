/*
 * Generates the grid for a pattern recall game in which some cells show a diamond and the rest
 * show a plain box. getCardsByLevel maps a "Level N" string to that level's row of candidate
 * patterns and its cell count. prepareCardsByLevel then picks one pattern at random and walks the
 * cells in order, marking the cells the pattern names. The result is an ordered list of
 * PatternMemory in which each position is a grid cell, so the caller must lay the cards out in
 * list order for the pattern to appear.
 */
package memory.game.collection.free.CreateGame;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import memory.game.collection.free.POJO.PatternMemory;
import memory.game.collection.free.R;

public class CreatePatternMemoryGame {

    private static final String TAG = "CreatePatternMemoryGame";

    // Per level: candidate patterns of 1-based cell numbers that show the repeated card.
    final int[][][] cardRepeatLookUpTable = {{{1, 2}, {1, 3}, {1, 4}, {2, 3}, {2, 4}, {3, 4}},
            {{1, 2, 3}, {2, 3, 4}, {3, 4, 5}, {1, 3, 5}, {2, 5, 6}, {2, 3, 6}, {1, 4, 5}, {1, 2, 4}, {3, 5, 6}},
            {{1, 5, 9, 8}, {2, 3, 5, 7}, {1, 2, 5, 9}, {3, 5, 7, 8}, {1, 2, 8, 9}, {1, 3, 7, 8}, {1, 4, 6, 8},
            {1, 2, 6, 8}, {3, 4, 6, 8}, {1, 2, 5, 7}, {1, 3, 4, 8}, {3, 5, 6, 9}, {2, 5, 6, 8}, {3, 4, 5, 9},
            {1, 4, 5, 8}, {2, 5, 6, 9}, {2, 4, 7, 8}, {2, 3, 4, 6}, {3, 5, 7, 9}},
            {{1, 3, 5, 7, 9}, {2, 4, 6, 8, 10}, {2, 4, 5, 6, 11}, {1, 5, 7, 8, 9}, {2, 3, 6, 8, 12}, {1, 3, 6, 7, 10},
            {2, 4, 8, 9, 10}, {1, 2, 4, 9, 10}, {7, 8, 1, 5, 12}, {2, 3, 7, 9, 10}, {1, 4, 11, 12, 6}, {1, 2, 5, 7, 11},
            {1, 5, 9, 4, 3}, {1, 2, 7, 9, 10}},
            {{6, 12, 13, 3, 4, 8}, {10, 13, 15, 12, 3, 5}, {2, 5, 4, 14, 7, 16}, {3, 5, 7, 10, 8, 15},
            {3, 6, 11, 13, 1, 12}, {12, 15, 16, 1, 3, 9}, {6, 16, 14, 1, 4, 8}, {1, 10, 4, 8, 2, 13},
            {3, 9, 1, 16, 14, 8}, {3, 15, 5, 6, 8, 13}, {1, 7, 13, 12, 4, 9}, {2, 6, 12, 15, 13, 4},
            {1, 9, 6, 11, 4, 8}, {1, 2, 10, 15, 7, 8}, {1, 5, 4, 12, 7, 14}},
            {{1, 4, 6, 20, 10, 11, 17}, {2, 4, 5, 8, 14, 17, 19}, {10, 14, 15, 17, 12, 1, 3}, {11, 14, 13, 2, 3, 8, 6},
            {3, 6, 13, 15, 19, 8, 12}, {6, 11, 8, 17, 18, 20, 16}, {1, 2, 6, 10, 12, 16, 17}, {5, 9, 6, 14, 15, 19, 12},
            {5, 9, 13, 10, 7, 12, 15}, {7, 11, 1, 5, 13, 17, 20}, {14, 15, 16, 8, 19, 6, 11}, {1, 6, 11, 17, 18, 3, 4},
            {9, 13, 17, 15, 20, 3, 6}, {1, 5, 6, 11, 14, 3, 17}, {2, 5, 13, 16, 7, 10, 19}},
            {{21, 24, 1, 4, 6, 16, 14, 17}, {1, 2, 9, 8, 15, 23, 24, 17}, {9, 14, 11, 4, 22, 20, 2, 17},
            {1, 3, 6, 4, 21, 19, 9, 12}, {1, 5, 4, 11, 18, 22, 16, 19}, {14, 15, 19, 21, 4, 2, 9, 12},
            {23, 17, 18, 7, 11, 9, 1, 2}, {1, 10, 17, 23, 20, 12, 7, 4}, {4, 3, 6, 9, 15, 16, 18, 23},
            {12, 1, 13, 17, 22, 20, 6, 4}, {4, 7, 9, 21, 19, 24, 16, 1}, {2, 5, 3, 12, 17, 22, 19, 4},
            {4, 7, 21, 18, 16, 24, 1, 2}, {1, 5, 14, 16, 24, 22, 3, 8}, {1, 3, 6, 12, 21, 19, 14, 24}},
            {{1, 11, 8, 10, 19, 25, 22, 21, 3}, {1, 7, 25, 11, 14, 22, 23, 9, 15}, {21, 18, 16, 11, 7, 8, 5, 1, 25},
            {10, 4, 8, 13, 17, 11, 6, 20, 24}, {2, 6, 12, 9, 5, 21, 24, 25, 15}, {17, 24, 13, 8, 3, 5, 25, 15, 6},
            {11, 21, 8, 5, 23, 1, 15, 20, 3}, {12, 4, 15, 25, 9, 21, 19, 2, 16}, {22, 16, 14, 20, 25, 6, 7, 3, 5},
            {8, 11, 13, 21, 23, 25, 1, 4, 15}, {9, 3, 20, 1, 6, 17, 16, 23, 15}, {1, 8, 5, 11, 17, 13, 14, 24, 25},
            {6, 11, 16, 25, 2, 5, 10, 19, 22}, {4, 8, 15, 1, 16, 13, 24, 17, 25}, {1, 7, 25, 17, 3, 9, 5, 15, 23}},
            {{1, 8, 10, 12, 16, 19, 23, 27, 30, 3}, {1, 2, 6, 5, 16, 10, 13, 25, 27, 28},
            {16, 21, 18, 24, 25, 27, 1, 7, 15, 4}, {16, 7, 18, 9, 5, 20, 30, 26, 27, 1},
            {10, 14, 26, 22, 12, 24, 2, 3, 7, 20}, {4, 8, 14, 26, 21, 23, 12, 10, 1, 25},
            {13, 18, 23, 5, 30, 9, 20, 2, 27, 26}, {4, 8, 1, 14, 20, 22, 11, 29, 24, 25},
            {6, 7, 5, 3, 30, 15, 16, 20, 24, 22}, {3, 7, 11, 13, 19, 20, 23, 10, 30, 26},
            {7, 9, 11, 5, 16, 18, 20, 24, 28, 30}, {1, 2, 6, 9, 5, 19, 30, 17, 26, 28},
            {5, 25, 15, 14, 8, 23, 26, 30, 11, 2}, {3, 4, 6, 12, 13, 10, 23, 27, 25, 26},
            {27, 1, 7, 20, 14, 11, 17, 23, 9, 30}},
            {{2, 5, 11, 13, 17, 20, 22, 24, 30, 32, 33}, {2, 6, 9, 12, 20, 23, 24, 26, 29, 31, 32},
            {6, 3, 10, 11, 13, 20, 30, 34, 26, 29, 31}, {3, 5, 7, 13, 18, 22, 15, 30, 31, 32, 35},
            {1, 4, 12, 10, 14, 22, 24, 26, 29, 30, 31}, {3, 4, 7, 35, 10, 13, 16, 20, 25, 28, 32},
            {21, 27, 3, 23, 31, 28, 10, 20, 6, 35, 13}, {6, 11, 3, 4, 17, 19, 15, 28, 30, 31, 34},
            {8, 2, 7, 12, 21, 19, 22, 9, 34, 35, 5}, {4, 5, 26, 15, 1, 11, 30, 33, 8, 23, 19},
            {1, 7, 12, 5, 9, 14, 35, 26, 32, 28, 25}, {1, 6, 7, 28, 9, 35, 5, 15, 19, 17, 21},
            {2, 8, 20, 6, 5, 9, 18, 21, 28, 29, 35}, {1, 7, 13, 4, 10, 27, 31, 25, 33, 11, 16},
            {1, 2, 6, 12, 16, 22, 8, 19, 10, 30, 33}}};
    /**
     * picture and pictureName are parallel arrays. Index 0 is the diamond placed on pattern cells,
     * and index 1 is the box placed on every other cell.
     */
    int picture[] = {R.drawable.diamond, R.drawable.patterncard};
    String pictureName[] = {"Diamond", "Box"};
    String level;
    int count;
    int pictureCount;
    /**
     * These are the cell counts for each level, and row k of cardRepeatLookUpTable serves Level
     * k+1. Pattern size grows from 2 of 4 cells at Level 1 to 11 of 35 cells at Level 10. Every
     * number in a row must be distinct and between 1 and that level's count. A number above the
     * count never matches, and a repeated number blocks every mark after its first copy.
     */
    int totalPictureForLevel1 = 4;
    int totalPictureForLevel2 = 6;
    int totalPictureForLevel3 = 9;
    int totalPictureForLevel4 = 12;
    int totalPictureForLevel5 = 16;
    int totalPictureForLevel6 = 20;
    int totalPictureForLevel7 = 24;
    int totalPictureForLevel8 = 25;
    int totalPictureForLevel9 = 30;
    int totalPictureForLevel10 = 35;

    /**
     * Only "Level 1" through "Level 10" are handled. Any other string returns the empty list
     * created here, and a null level throws NullPointerException.
     */
    public ArrayList<PatternMemory> getCardsByLevel(String level) {

        ArrayList<PatternMemory> tempContentList = new ArrayList<PatternMemory>();


        if (level.equals("Level 1")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[0], totalPictureForLevel1);
        } else if (level.equals("Level 2")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[1], totalPictureForLevel2);
        } else if (level.equals("Level 3")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[2], totalPictureForLevel3);
        } else if (level.equals("Level 4")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[3], totalPictureForLevel4);
        } else if (level.equals("Level 5")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[4], totalPictureForLevel5);
        } else if (level.equals("Level 6")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[5], totalPictureForLevel6);
        } else if (level.equals("Level 7")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[6], totalPictureForLevel7);
        } else if (level.equals("Level 8")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[7], totalPictureForLevel8);
        } else if (level.equals("Level 9")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[8], totalPictureForLevel9);
        } else if (level.equals("Level 10")) {

            tempContentList = prepareCardsByLevel(cardRepeatLookUpTable[9], totalPictureForLevel10);
        }

        return tempContentList;
    }

    // Picks a random pattern; cells in it get the repeated card, all others the plain card.
    public ArrayList<PatternMemory> prepareCardsByLevel(int[][] patternListCollection, int CARD_COUNT_FOR_LEVEL) {

        ArrayList<PatternMemory> tempContentList = new ArrayList<PatternMemory>();
        // randNo falls in 0 to length-1, so each candidate pattern of the level is equally likely.
        int randNo = getRandom(patternListCollection.length);
        int[] patternList = patternListCollection[randNo];
        // This sorts the chosen row of the shared table in place. The walk below needs ascending
        // order because it only ever compares the current cell with the next unused pattern
        // number.
        Arrays.sort(patternList);
        // The chosen pattern and the finished cells are written to the Android log at info level
        // on every call.
        Log.i(TAG, "randNo                       : " + randNo);
        Log.i(TAG, "patternListCollection.length : " + patternListCollection.length);
        Log.i(TAG, "patternList.length           : " + patternList.length);
        for (int i = 0; i < patternList.length; i++) {
            Log.i(TAG, "patternList[" + i + "]       : " + patternList[i]);
        }
        // patternListIndex points at the next pattern number still to be placed. For example,
        // Level 1 with pattern {1, 3}: cell 0 equals 1-1, so it gets Diamond and the index becomes
        // 1. Cell 1 is not 3-1, so it gets Box. Cell 2 matches, so it gets Diamond and the index
        // becomes 2. Cell 3 finds the pattern used up and gets Box, giving Diamond, Box, Diamond,
        // Box.
        int patternListIndex = 0;
        for(int i =0;i<CARD_COUNT_FOR_LEVEL;i++){
            PatternMemory tempPatternMemory;
            if(patternListIndex<patternList.length) {
                // Pattern numbers are 1-based while i is 0-based, hence the minus one.
                if (i == patternList[patternListIndex] - 1) {
                    tempPatternMemory = new PatternMemory(picture[0], pictureName[0]);
                    patternListIndex++;
                } else {
                    tempPatternMemory = new PatternMemory(picture[1], pictureName[1]);
                }
            }else{
                // Once all pattern numbers have been placed, every remaining cell gets the box.
                tempPatternMemory = new PatternMemory(picture[1], pictureName[1]);
            }
            tempContentList.add(tempPatternMemory);

        }
        Log.i(TAG, "tempContentList.length : " + tempContentList.size());
        for (PatternMemory patternMemory : tempContentList) {
            Log.i(TAG, "tempContentList " + patternMemory.getPictureName());
        }


        return tempContentList;
    }

    /**
     * A new Random is created on each call. nextInt throws IllegalArgumentException when range is
     * not positive, and each level row in the table is non-empty.
     */
    private int getRandom(int range) {
        Random random = new Random();
        return random.nextInt(range);
    }

}
