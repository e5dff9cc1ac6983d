/*
 * Serializable holder that pairs an int picture with its name, so an entry can travel as a
 * Serializable extra; only those two fields are set by the constructor and exposed.
 */
package memory.game.collection.free.POJO;

import java.io.Serializable;

public class ClassicalMemory implements Serializable {

	
	int picture;
	String pictureName;
	int cardNameMedia;
	String getCardDescription;
	

	public ClassicalMemory(int picture, String pictureName) {
		this.picture = picture;
		this.pictureName = pictureName;
		this.getCardDescription = getCardDescription;
		
	}

	public int getPicture() {
		return picture;
	}

	public String getPictureName() {
		return pictureName;
	}

	

}
