package com.caltenex.kjshenqi.entity;

/**
 * greenDAO entity: the scanned frame list (JSON) of one downloaded effect, keyed by its type
 * (CAT, GECKO, ...); PetFragment stores it after a download and reads it to start the effect.
 */
public class CacheDataBaseAnimalEntity {
    private String typeAnimal;
    private String animalJsonObject;

    public CacheDataBaseAnimalEntity() {
    }

    public CacheDataBaseAnimalEntity(String typeAnimal, String animalJsonObject) {
        this.typeAnimal = typeAnimal;
        this.animalJsonObject = animalJsonObject;
    }

    public String getTypeAnimal() { return typeAnimal; }

    public void setTypeAnimal(String typeAnimal) { this.typeAnimal = typeAnimal; }

    public String getAnimalJsonObject() { return animalJsonObject; }

    public void setAnimalJsonObject(String animalJsonObject) { this.animalJsonObject = animalJsonObject; }
}
