package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;
import java.util.List;

/**
 * The pre-game forecast of both teams.
 */
public class MatchPlanForecast implements Serializable {
    private Corps corps_a;
    private Corps corps_b;

    public Corps getCorps_a() {
        return corps_a;
    }

    public void setCorps_a(Corps corps_a) {
        this.corps_a = corps_a;
    }

    public Corps getCorps_b() {
        return corps_b;
    }

    public void setCorps_b(Corps corps_b) {
        this.corps_b = corps_b;
    }

    /**
     * A team, how many support it and the predictions for it.
     */
    public static class Corps implements Serializable {
        private String name;
        private String logo;
        private String count;
        private List<MatchPlanForecastScore> score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<MatchPlanForecastScore> getScore() {
            return score;
        }

        public void setScore(List<MatchPlanForecastScore> score) {
            this.score = score;
        }
    }

    /**
     * A predictor and the score they predicted.
     */
    public static class MatchPlanForecastScore implements Serializable {
        private String avatar;
        private String roleName;
        private String score;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
