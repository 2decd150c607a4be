/*
 * Holds one meal as read from the meals feed: id, category, time, simplicity, image path, and
 * name, recipe and ingredients in a base language plus English, German and Italian. Every value is
 * a string set once in the constructor and then only read through getters.
 */
package com.belvatra.belvatra;

public class MealsList {

    private String id_jela;
    private String category;
    /**
     * name is the base text that MealsAdapter shows for "hr"; the _en, _de and _it fields hold the
     * other languages.
     */
    private String name, name_en, name_de, name_it;
    private String time;
    private String receipe, receipe_de, receipe_en, receipe_it;
    private String simplicity;
    private String ingredients, ingredients_en, ingredients_de, ingredients_it;
    private String image;



    public String getId_jela() {
        return id_jela;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getName_en() { return name_en; }

    public String getName_de() { return name_de; }

    public String getName_it() { return name_it; }


    public String getTime() {
        return time;
    }

    public String getReceipe() {
        return receipe;
    }

    public String getReceipe_en() {
        return receipe_en;
    }

    public String getReceipe_de() {
        return receipe_de;
    }

    public String getReceipe_it() { return receipe_it; }

    public String getSimplicity() {
        return simplicity;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getIngredients_en() {
        return ingredients_en;
    }

    public String getIngredients_de() {
        return ingredients_de;
    }

    public String getIngredients_it() {
        return ingredients_it;
    }

    /**
     * A path that MealsAdapter appends to the dev_url resource to load the image.
     */
    public String getImage() {
        return image;
    }


    /**
     * Recipe parameters come in en, de, it order although the fields are declared de, en, it;
     * values are assigned by name, so callers must follow the parameter order.
     */
    public MealsList(String id_jela, String category, String name,
                     String name_en, String name_de, String name_it, String time,String receipe,
                     String receipe_en, String receipe_de, String receipe_it, String simplicity, String ingredients,
                     String ingredients_en, String ingredients_de, String ingredients_it, String image) {
        this.id_jela = id_jela;
        this.category = category;
        this.name = name;
        this.name_en = name_en;
        this.name_de = name_de;
        this.name_it = name_it;
        this.time = time;
        this.receipe = receipe;
        this.receipe_en = receipe_en;
        this.receipe_de = receipe_de;
        this.receipe_it = receipe_it;
        this.simplicity = simplicity;
        this.ingredients = ingredients;
        this.ingredients_en = ingredients_en;
        this.ingredients_de = ingredients_de;
        this.ingredients_it = ingredients_it;
        this.image = image;
    }
}
